/*
 * On first show, builds the country list from each ISO region that libphonenumber gives a dialing
 * code, sorts it by display name with a Collator, and keeps it in the fragment. The ListView's
 * ArrayAdapter works on a copy of that list. Each search edit clears the adapter and refills it
 * from search, so filtering never changes the kept list. A tap reads its row from the adapter, so
 * the position matches the filtered rows.
 */
package com.example.adminyantra2.miverix.countrypicker;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.miverix.databinding.CountryPickerBinding;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Dialog listing every country with its dialing code, filtered by the search field. A tap passes
 * the country's name, ISO code and dialing code (e.g. "India", "IN", "+91") to the listener; the
 * caller dismisses the dialog. Names come from java.util.Locale in the device language and
 * dialing codes from libphonenumber.
 */
public class CountryPicker extends DialogFragment {

    private CountryPickerListener listener;
    /**
     * Filled once per fragment instance by loadCountries; a recreated fragment builds it again.
     */
    private final List<Country> countries = new ArrayList<>();

    /**
     * The no-argument constructor lets the system recreate the dialog. The listener is not
     * restored then, so taps do nothing until setListener is called again.
     */
    public CountryPicker() {
    }

    public void setListener(CountryPickerListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        CountryPickerBinding binding = CountryPickerBinding.inflate(inflater, container, false);
        if (getDialog() != null) {
            getDialog().setTitle("Select Country");
        }

        if (countries.isEmpty()) {
            loadCountries();
        }
        final ArrayAdapter<Country> adapter = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_list_item_1, new ArrayList<>(countries));
        binding.countryCodePickerListview.setAdapter(adapter);

        binding.countryCodePickerListview.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Country country = adapter.getItem(position);
                // With no listener set, or no item at the position, a tap does nothing, and the
                // dialog stays open either way.
                if (listener != null && country != null) {
                    listener.onSelectCountry(country.name, country.code, country.dialCode);
                }
            }
        });

        binding.countryCodePickerSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change refills the whole adapter. A blank query hands over countries
                // itself, which addAll copies into the adapter's own list.
                adapter.clear();
                adapter.addAll(search(s.toString()));
            }
        });
        return binding.getRoot();
    }

    /**
     * Countries whose name contains the text (ignoring case), or whose ISO code or dialing code
     * starts with it; a blank text gives all of them.
     */
    private List<Country> search(String text) {
        // Names are matched after lower-casing in the default locale, and ISO codes are lowered in
        // Locale.ROOT.
        String query = text.trim().toLowerCase(Locale.getDefault());
        if (query.isEmpty()) {
            return countries;
        }
        List<Country> result = new ArrayList<>();
        for (Country country : countries) {
            // Query "in" matches code "IN" and every name containing "in". Query "+9" matches
            // "+91" through the first dial check, and "91" matches it through the second, which
            // drops the "+".
            if (country.name.toLowerCase(Locale.getDefault()).contains(query)
                    || country.code.toLowerCase(Locale.ROOT).startsWith(query)
                    || country.dialCode.startsWith(query)
                    || country.dialCode.substring(1).startsWith(query)) {
                result.add(country);
            }
        }
        return result;
    }

    /**
     * Every ISO region that libphonenumber knows a dialing code for, sorted by name.
     */
    private void loadCountries() {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        for (String iso : Locale.getISOCountries()) {
            int dialCode = phoneUtil.getCountryCodeForRegion(iso);
            // A result of 0 means libphonenumber has no dialing code for the region, and such
            // regions are left out.
            if (dialCode == 0) {
                continue;
            }
            // Names use the default locale at load time and are not rebuilt if the language
            // changes while this fragment lives.
            String name = new Locale("", iso).getDisplayCountry();
            countries.add(new Country(name, iso, "+" + dialCode));
        }
        // Collator orders names by the rules of the device language, so accented names sort among
        // plain ones instead of by code point.
        final Collator collator = Collator.getInstance();
        Collections.sort(countries, new Comparator<Country>() {
            @Override
            public int compare(Country a, Country b) {
                return collator.compare(a.name, b.name);
            }
        });
    }

    /**
     * One list row; its text is "Name (+code)".
     */
    private static class Country {
        final String name;
        final String code;
        final String dialCode;

        Country(String name, String code, String dialCode) {
            this.name = name;
            this.code = code;
            this.dialCode = dialCode;
        }

        @Override
        public String toString() {
            // This text is what simple_list_item_1 shows, e.g. "India (+91)".
            return name + " (" + dialCode + ")";
        }
    }
}
