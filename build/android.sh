#!/usr/bin/env bash
# Build step run by the pom (antrun, generate-sources): unpacks the AARs that Maven copied into
# target/aar-files, puts their classes on the class path (target/classes), makes their resources
# readable by Debian's aapt v1, and runs one aapt over the app's and the libraries' resources. aapt
# writes the R classes (target/generated-sources/r) and the resource apk that Robolectric loads.
set -euo pipefail
framework_res=$1
t=target
rm -rf "$t/aar" "$t/generated-sources/r" "$t/maven-status/maven-compiler-plugin/compile/default-compile"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r"

res_args=()
packages=()
for aar in "$t"/aar-files/*.aar; do
    dir="$t/aar/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$t/classes"
    done
    if [ -d "$dir/res" ]; then
        # aapt v1 knows neither API 30+ folders nor the newer resource syntax.
        find "$dir/res" -maxdepth 1 -type d \( -name '*-v3?' -o -name '*-v4?' \) -exec rm -rf {} +
        find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr name="android:lStar"\s*/>##g' \
            -e 's#(<attr [^>]*name="android:[^"]*"[^>]*) format="[^"]*"#\1#g' \
            -e 's#(<attr[^>]*) format="[^"]*"([^>]*name="android:[^"]*")#\1\2#g' \
            -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' \
            -e 's#<macro [^>]*>[^<]*</macro>##g' \
            -e 's#@macro/[A-Za-z0-9_.]*#@null#g'
        find "$dir/res" -path '*/layout*' -name '*.xml' -print0 -o -path '*/menu*' -name '*.xml' -print0 \
            -o -path '*/xml*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
        res_args+=(-S "$dir/res")
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    fi
done

# The app's own library packages read the app's resources through an R of their own package.
packages+=(com.telvelix.dm_backupdrive app app.dialogs app.viewtags viewmodel)
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework_res" \
    -S src/main/res "${res_args[@]}" "${assets[@]}" -J "$t/generated-sources/r" \
    -F "$t/resources.ap_" --extra-packages "$extra"

# androidx.core's bytecode reads R.styleable.ColorStateListItem_android_lStar, which aapt v1 does not make.
grep -rl 'int ColorStateListItem_lStar = ' "$t/generated-sources/r" | while read -r r; do
    grep -q 'ColorStateListItem_android_lStar =' "$r" ||
        sed -i -E 's#(public static final int ColorStateListItem_lStar = ([0-9]+);)#\1 public static final int ColorStateListItem_android_lStar = \2;#' "$r"
done
