/*
 * Empty type with no members; its annotation silences unused-code warnings.
 */
package com.miverix;

@SuppressWarnings("unused")
public class DataBindingTriggerClass {}
