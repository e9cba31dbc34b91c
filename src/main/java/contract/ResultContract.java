/*
 * Base contract that turns an input into a launch Intent and turns the returned result code and
 * Intent back into an output. A subclass may also answer at once without launching anything.
 */
package contract;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public abstract class ResultContract {

   public abstract Intent createIntent(Context context, Object input);

   public abstract Object parseResult(int resultCode, Intent intent);

   /**
    * Rejects a null context, then returns null. Subclasses override this to supply an immediate
    * result wrapped in ResultHolder.
    */
   public ResultHolder getSynchronousResult(Context context, Object input) {
      Intrinsics.checkNotNullParameter(context, "context");
      return null;
   }

   public static final class ResultHolder {
      private final Object value;

      public ResultHolder(Object value) {
         this.value = value;
      }

      public final Object getValue() {
         return value;
      }
   }
}
