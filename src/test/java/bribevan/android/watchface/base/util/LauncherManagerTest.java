/*
 * Loads LauncherManager with two indicator items built by TapAction.getItem, a battery item and a
 * phone mute action. It then fills the left, right and middle slots by key and checks what each
 * resolves to. A key in a different case still resolves, while a key not in the data gives null.
 * Tapping the phone action must reach the listener as a service path and a command.
 */
package bribevan.android.watchface.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import bribevan.android.watchface.shared.TapAction;
import bribevan.android.watchface.shared.model.LauncherItem;

@RunWith(RobolectricTestRunner.class)
public class LauncherManagerTest {

    @Test
    public void storedSlotKeysResolveToItemsAndAPhoneCommandTapGoesToThePhone() {
        Context context = RuntimeEnvironment.getApplication();
        LauncherManager manager = LauncherManager.getInstance();
        List<String> commands = new ArrayList<>();
        // Only onLauncherCommand records anything; the other callbacks are left empty because this
        // test does not check them.
        manager.setOnLauncherDataChangedListener(new LauncherManager.OnLauncherDataChangedListener() {
            @Override
            public void onDataChanged(List<LauncherItem> data) {
            }

            @Override
            public void onLauncherCommand(String service, String command) {
                commands.add(service + " " + command);
            }

            @Override
            public void onToggleClicked(String action, boolean newState, boolean lastState) {
            }

            @Override
            public void onWatchPackagesChanged() {
            }
        });
        // The context is set before the items are loaded or any tap is handled.
        manager.setContext(context);
        List<LauncherItem> items = new ArrayList<>();
        items.add(TapAction.getItem(context, "MY_BATTERY_1", "ic_w_"));
        items.add(TapAction.getItem(context, "PHONE_ACTION_MUTE", "ic_w_"));
        manager.setIndicatorData(items);

        // Given in lower case, yet it resolves to the item "MY_BATTERY_1", so slot keys match
        // regardless of case.
        manager.setIndicatorLeft("my_battery_1");
        manager.setIndicatorRight("PHONE_ACTION_MUTE");
        // No loaded item has this key, so the middle slot resolves to null.
        manager.setIndicatorMid("NOT_AN_ACTION");

        assertEquals("MY_BATTERY_1", manager.getIndicatorLeft().getIdentifier());
        assertNull(manager.getIndicatorMid());

        // The tap is looked up by identifier. The listener receives service
        // "/WatchFace/SoundConfig" and command "SOUND_CONFIG_MUTE", joined here with a space.
        manager.handleIndicatorTap("PHONE_ACTION_MUTE");
        assertEquals("/WatchFace/SoundConfig SOUND_CONFIG_MUTE", commands.get(0));
    }
}
