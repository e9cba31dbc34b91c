/*
 * Contract for requesting several runtime permissions at once. The input String array is packed
 * into a request Intent. If every permission is already granted, the answer is given
 * synchronously. Otherwise the returned Intent's parallel arrays of permissions and grant results
 * become a map from permission name to a granted flag. The companion builds the request Intent, so
 * the action and the extra key live in one place.
 */
package contract;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import tuples.PairFactory;
import tuples.ValuePair;

import collections.ArrayUtil;
import collections.CollectionOps;
import collections.CollectionsUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import typecast.KotlinDefaults;
import typecast.StackTraces;

import ranges.RangeUtil;

public final class RequestMultiplePermissions extends ResultContract {

  public static final PermissionsCompanion COMPANION = new PermissionsCompanion(null);

  @Override
  public Intent createIntent(Context context, Object o) {
    // The untyped overrides cast and delegate to the typed methods, so an input that is not a
    // String[] throws ClassCastException here.
    return this.buildIntent(context, (String[]) o);
  }

  @Override
  public ResultHolder getSynchronousResult(Context context, Object o) {
    return this.checkPermissionsSynchronously(context, (String[]) o);
  }

  public Intent buildIntent(Context context, String[] input) {
    StackTraces.checkNotNullParameter(context, "context");
    StackTraces.checkNotNullParameter(input, "input");
    return COMPANION.buildRequestIntent(input);
  }

  /**
   * Returns a map with every permission set to true only when all of them are already granted. If
   * any one is not granted it returns null, meaning no immediate answer exists.
   */
  public ResultHolder checkPermissionsSynchronously(Context context, String[] input) {
    StackTraces.checkNotNullParameter(context, "context");
    StackTraces.checkNotNullParameter(input, "input");
    // An empty request has nothing to ask for, so an empty map is the immediate answer.
    if (input.length == 0) {
      return new ResultHolder(CollectionsUtil.emptyMap());
    } else {
      String[] permissions = input;
      int count = input.length;
      int index = 0;
      while (true) {
        // This is reached only after every permission passed the check below. Each entry is
        // therefore added as true, and the LinkedHashMap keeps input order.
        if (index >= count) {
          // The capacity is the mapCapacity value for the array size, raised to at least 16.
          Map granted = new LinkedHashMap(RangeUtil.coerceAtLeast(CollectionsUtil.mapCapacity(permissions.length), 16));
          int position = 0;

          for (count = permissions.length; position < count; ++position) {
            String permission = permissions[position];
            ValuePair pair = PairFactory.create(permission, true);
            granted.put(pair.getFirst(), pair.getSecond());
          }

          return new ResultHolder(granted);
        }

        String requested = permissions[index];
        // Any result other than 0, the PackageManager value for granted, abandons the whole
        // synchronous answer.
        if (ContextCompat.checkSelfPermission(context, requested) != 0) {
          return null;
        }

        ++index;
      }
    }
  }

  @Override
  public Map parseResult(int resultCode, Intent intent) {
    // -1 is Activity.RESULT_OK. Any other result code, or a missing Intent, yields an empty map
    // rather than null.
    if (resultCode != -1) {
      return CollectionsUtil.emptyMap();
    } else if (intent == null) {
      return CollectionsUtil.emptyMap();
    } else {
      String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
      int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
      // Both parallel arrays must be present, otherwise the result is an empty map.
      if (grantResults != null && permissions != null) {
        Collection granted = new ArrayList(grantResults.length);
        // Each grant code becomes true only when it is 0. For example, permissions [A, B] with
        // grants [0, -1] end up as {A=true, B=false}.
        for (int grantResult : grantResults) {
          granted.add(grantResult == 0);
        }

        // Names and flags are paired by their position in the two arrays.
        return CollectionsUtil.toMap(CollectionOps.zip(ArrayUtil.asList(permissions), granted));
      } else {
        return CollectionsUtil.emptyMap();
      }
    }
  }

  public static final class PermissionsCompanion {

    private PermissionsCompanion() {
    }

    public PermissionsCompanion(KotlinDefaults constructorMarker) {
      this();
    }

    /**
     * Puts the input array under the permissions extra of an Intent whose action requests
     * permissions. This is the same extra key that parseResult reads back.
     */
    public final Intent buildRequestIntent(String[] input) {
      StackTraces.checkNotNullParameter(input, "input");
      final Intent intent =
          (new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS"))
              .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
      StackTraces.checkNotNullExpressionValue(intent,
          "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
      return intent;
    }
  }
}
