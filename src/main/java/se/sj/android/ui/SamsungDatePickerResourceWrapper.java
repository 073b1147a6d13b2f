/*
 * A copy of a Resources object that retries a formatted getString when an argument does not match
 * a conversion in the string.
 */
package se.sj.android.ui;

import android.content.res.Resources;

import java.util.IllegalFormatConversionException;

import se.sj.android.api.ErrorUtils;

import timber.log.Timber;

public class SamsungDatePickerResourceWrapper extends Resources {
    public SamsungDatePickerResourceWrapper(Resources resources) {
        // Shares the wrapped object's assets, display metrics and configuration.
        super(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
    }

    @Override
    public String getString(int id, Object... formatArgs) throws NotFoundException {
        String string;
        try {
            string = super.getString(id, formatArgs);
        } catch (IllegalFormatConversionException ifce) {
            // Fixes material date picker crash on Samsung devices
            Timber.e(ifce, "Samsung issue");
            ErrorUtils.logException(ifce);

            String template = super.getString(id);
            // Every occurrence of the failing conversion becomes %s. For example, if %d fails for
            // a String argument, "%d items" is formatted as "%s items" in the configuration's
            // locale.
            template = template.replaceAll("%" + ifce.getConversion(), "%s");
            string = String.format(getConfiguration().locale, template, formatArgs);
        }
        return string;
    }
}
