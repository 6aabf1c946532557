package pellevan.shared.platform;

/**
 * Values are fetched on every call rather than stored in the snapshot.
 */
public final class GpuSnapshot implements SystemInfo.Gpu {

    @Override
    public String getName() {
        return SystemInfoKt.a();
    }

    @Override
    public String getVendor() {
        return SystemInfoKt.b();
    }

    public GpuSnapshot() {
    }
}
