/*
 * Sets the export bundle on a SpreadsheetFragment directly, for injection code that fills the
 * field from outside.
 */
package spreadsheets;

import app.report.ExportBundle;

public abstract class SpreadsheetFragmentInjector
{
	public static void injectExportBundle(SpreadsheetFragment instance, ExportBundle exportBundle)
	{
		// This works only because exportBundle is package-private and this class shares the
		// package.
		instance.exportBundle = exportBundle;
	}
}
