package com.galdenix.bee.bpmc.regevent;

/**
 * The setting page chosen in the settings menu, by its position in the list.
 */
public class SettingItgrpEvent {
    private int position;

    public SettingItgrpEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
