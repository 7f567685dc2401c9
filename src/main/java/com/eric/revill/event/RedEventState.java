/*
 * Holds the red event's saved fields. fromNbt rebuilds them from NBT and method_75 writes the same
 * keys back, including the task id, meteor count, world key, bunker dimension and bunker corners
 * as nested x/y/z compounds. Every setter calls method_80 after changing its field. taskId only
 * ever holds the id of a known task, because the initializer uses BUNKER and both the setter and
 * fromNbt pass values through RevillTask.fromId.
 */
package com.eric.revill.event;

import com.eric.revill.bunker.Bunker;

import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;

public class RedEventState extends class_18 {
    private boolean active;
    private int remainingSeconds;
    private boolean skyActive;
    private boolean announcementActive;
    private String taskId = RevillTask.BUNKER.id();
    private Bunker bunker = new Bunker();
    private int meteoritesActive;
    private String worldKey = "";

    public static RedEventState fromNbt(class_2487 nbt) {
        RedEventState state = new RedEventState();
        // Keys missing from the compound read back as false or 0.
        state.active = nbt.method_10577("active");
        state.remainingSeconds = nbt.method_10550("remainingSeconds");
        state.skyActive = nbt.method_10577("skyActive");
        state.announcementActive = nbt.method_10577("announcementActive");
        // A save without a taskId, or with an unknown one, loads as the bunker task.
        state.setTaskId(nbt.method_10545("taskId") ? nbt.method_10558("taskId") : RevillTask.BUNKER.id());
        state.meteoritesActive = nbt.method_10550("meteoritesActive");
        state.worldKey = nbt.method_10558("worldKey");

        Bunker bunker = new Bunker();
        bunker.setDimension(nbt.method_10558("bunkerDimension"));
        // A corner is set only when its key is present, which matches the null checks when
        // writing, so an unset corner stays as the new Bunker left it.
        if (nbt.method_10545("bunkerPos1")) {
            class_2487 first = nbt.method_10562("bunkerPos1");
            // Example: a bunkerPos1 compound of x 10, y 64, z -5 becomes class_2338(10, 64, -5).
            bunker.setFirstCorner(new class_2338(first.method_10550("x"), first.method_10550("y"), first.method_10550("z")));
        }
        if (nbt.method_10545("bunkerPos2")) {
            class_2487 second = nbt.method_10562("bunkerPos2");
            bunker.setSecondCorner(new class_2338(second.method_10550("x"), second.method_10550("y"), second.method_10550("z")));
        }
        state.bunker = bunker;

        return state;
    }

    @Override
    public class_2487 method_75(class_2487 nbt) {
        nbt.method_10556("active", active);
        nbt.method_10569("remainingSeconds", remainingSeconds);
        nbt.method_10556("skyActive", skyActive);
        nbt.method_10556("announcementActive", announcementActive);
        nbt.method_10582("taskId", taskId);
        nbt.method_10569("meteoritesActive", meteoritesActive);
        nbt.method_10582("worldKey", worldKey);
        nbt.method_10582("bunkerDimension", bunker.getDimension());
        // A null corner writes no key at all, so fromNbt skips it on the next load.
        if (bunker.getFirstCorner() != null) {
            class_2338 pos = bunker.getFirstCorner();
            class_2487 first = new class_2487();
            first.method_10569("x", pos.method_10263());
            first.method_10569("y", pos.method_10264());
            first.method_10569("z", pos.method_10260());
            nbt.method_10566("bunkerPos1", first);
        }
        if (bunker.getSecondCorner() != null) {
            class_2338 pos = bunker.getSecondCorner();
            class_2487 second = new class_2487();
            second.method_10569("x", pos.method_10263());
            second.method_10569("y", pos.method_10264());
            second.method_10569("z", pos.method_10260());
            nbt.method_10566("bunkerPos2", second);
        }
        return nbt;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        this.method_80();
    }

    public int getRemainingSeconds() {
        return remainingSeconds;
    }

    public void setRemainingSeconds(int remainingSeconds) {
        this.remainingSeconds = remainingSeconds;
        this.method_80();
    }

    public boolean isSkyActive() {
        return skyActive;
    }

    public void setSkyActive(boolean skyActive) {
        this.skyActive = skyActive;
        this.method_80();
    }

    public boolean isAnnouncementActive() {
        return announcementActive;
    }

    public void setAnnouncementActive(boolean announcementActive) {
        this.announcementActive = announcementActive;
        this.method_80();
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        // Normalizes the value: null or an unrecognized id is stored as the BUNKER id.
        this.taskId = RevillTask.fromId(taskId).id();
        this.method_80();
    }

    public Bunker getBunker() {
        return bunker;
    }

    public void setBunker(Bunker bunker) {
        // Stored as given, without a copy; later changes made directly on that Bunker do not call
        // method_80.
        this.bunker = bunker;
        this.method_80();
    }

    public int getMeteoritesActive() {
        return meteoritesActive;
    }

    public void setMeteoritesActive(int meteoritesActive) {
        this.meteoritesActive = meteoritesActive;
        this.method_80();
    }

    public String getWorldKey() {
        return worldKey;
    }

    public void setWorldKey(String worldKey) {
        this.worldKey = worldKey;
        this.method_80();
    }
}
