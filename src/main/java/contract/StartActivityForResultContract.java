/*
 * Pass-through contract for launching an arbitrary Intent. The caller's Intent is launched
 * unchanged, and the raw result code and data Intent are wrapped together in an ActivityResult
 * without interpretation. The base default is kept, so no synchronous result is ever offered.
 */
package contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StartActivityForResultContract extends ResultContract {

  public static final StartActivityCompanion COMPANION = new StartActivityCompanion(null);

  public StartActivityForResultContract() {
  }

  @Override
  public Intent createIntent(Context context, Object o) {
    return this.passThroughIntent(context, (Intent) o);
  }

  /**
   * Returns the very Intent instance it received, after rejecting null arguments.
   */
  public Intent passThroughIntent(Context context, Intent input) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(input, "input");
    return input;
  }

  @Override
  public ActivityResult parseResult(int resultCode, Intent intent) {
    // Every result code, including a cancellation, and a null Intent are passed through as they
    // are.
    return new ActivityResult(resultCode, intent);
  }

  public static final class StartActivityCompanion {

    private StartActivityCompanion() {
    }

    public StartActivityCompanion(DefaultConstructorMarker constructorMarker) {
      this();
    }
  }
}
