package com.galdenix.bee.bpmc.ui.adapter.listData;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.adapter.AdapterItemDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The fixed choice lists shown through AdapterItemDialog. List 0 is the printer type, in the
 * order the printer's tipe is stored: 0 Bluetooth, 1 network.
 */
public class ListItemGenerator {

    private final List<AdapterItemDialog.ListItem> listItems = new ArrayList<>();

    public static ListItemGenerator getListItem(int list) {
        ListItemGenerator generator = new ListItemGenerator();
        if (list == 0) {
            generator.listItems.add(new AdapterItemDialog.ListItem(R.drawable.ic_bluetooth_gray, "Bluetooth Printer"));
            generator.listItems.add(new AdapterItemDialog.ListItem(R.drawable.ic_wifi_gray, "Network Printer"));
        }
        return generator;
    }

    public List<AdapterItemDialog.ListItem> getListItems() {
        return listItems;
    }
}
