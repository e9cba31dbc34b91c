package app.theme2;

import com.telvelix.mybirds.R;

public abstract class ColorAttrIds {

    // aapt v1 gives attributes type 0x01, so this attribute cannot keep its literal id 0x7f040126.
    public static final int colorAttrId = R.attr.colorAccent;
}
