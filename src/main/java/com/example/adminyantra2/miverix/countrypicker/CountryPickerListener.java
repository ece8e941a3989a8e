/*
 * Callback that receives a picked country's name, code and dial code.
 */
package com.example.adminyantra2.miverix.countrypicker;

public abstract interface CountryPickerListener
{
  public abstract void onSelectCountry(String name, String code, String dialCode);
}
