/*
 * Reports the SDK extension version, returning 0 on devices below API 30, where the SdkExtensions
 * API is not available.
 */
package sdk;

import android.os.Build;
import android.os.ext.SdkExtensions;

public final class SdkExtensionHelper  {

   public static final SdkExtensionHelper INSTANCE;

   private SdkExtensionHelper() {
   }

   public final int getExtensionVersion() {
      // The API-level check must come first. The SdkExtensions call sits in a separate nested
      // class, so it is reached only on API 30 or newer.
      return Build.VERSION.SDK_INT >= 30 ? ExtensionVersionHolder.INSTANCE.queryExtensionVersion() : 0;
   }

   static {
      SdkExtensionHelper helper = new SdkExtensionHelper();
      INSTANCE = helper;
   }

   private static final class ExtensionVersionHolder  {

      public static final ExtensionVersionHolder INSTANCE;

      private ExtensionVersionHolder() {
      }

      public final int queryExtensionVersion() {
         return SdkExtensions.getExtensionVersion(1000000);
      }

      static {
         ExtensionVersionHolder holder = new ExtensionVersionHolder();
         INSTANCE = holder;
      }
   }
}
