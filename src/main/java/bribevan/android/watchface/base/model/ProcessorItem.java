/*
 * Holds CPU usage figures split into user, system, idle, other and overall as ints. Each has a
 * getter and a setter, with no check that the figures add up. DeviceInfoItem keeps one of these
 * beside its CPU labels.
 */
package bribevan.android.watchface.base.model;

public class ProcessorItem {
    private int mCpuUser;
    private int mCpuSystem;
    private int mCpuIdle;
    private int mCpuOther;
    private int mCpuOverAll;

    public int getCpuUser() {
        return mCpuUser;
    }

    public void setCpuUser(int cpuUser) {
        this.mCpuUser = cpuUser;
    }

    public int getCpuSystem() {
        return mCpuSystem;
    }

    public void setCpuSystem(int cpuSystem) {
        this.mCpuSystem = cpuSystem;
    }

    public int getCpuIdle() {
        return mCpuIdle;
    }

    public void setCpuIdle(int cpuIdle) {
        this.mCpuIdle = cpuIdle;
    }

    public int getCpuOther() {
        return mCpuOther;
    }

    public void setCpuOther(int cpuOther) {
        this.mCpuOther = cpuOther;
    }

    public int getCpuOverAll() {
        return mCpuOverAll;
    }

    public void setCpuOverAll(int cpuOverAll) {
        this.mCpuOverAll = cpuOverAll;
    }
}
