// Replacement for the hbb20 CountryCodePicker: a view the user picks a country's calling code
// from.
package com.hbb20;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

public class CountryCodePicker extends Spinner {

    /**
     * Offers only these eleven codes; the library picker lists every country.
     */
    private static final String[] CODES = {"+44", "+1", "+27", "+33", "+34", "+49", "+61", "+91", "+234", "+254", "+353"};

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.spinnerStyle, MODE_DROPDOWN);
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, CODES));
    }

    /** The chosen calling code, e.g. "+44". */
    public String getSelectedCountryCodeWithPlus() {
        return (String) getSelectedItem();
    }
}
