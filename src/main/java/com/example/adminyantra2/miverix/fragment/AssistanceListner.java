/*
 * Callback for edit and delete actions on an item identified by id.
 */
package com.example.adminyantra2.miverix.fragment;

public interface AssistanceListner {
    void onEdit(String id);
    void onDelete(String id);
}
