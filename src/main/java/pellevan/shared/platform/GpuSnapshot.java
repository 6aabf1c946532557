/*
 * Reports the GPU renderer name and vendor, fetched from SystemInfoKt again on every call.
 */
package pellevan.shared.platform;

public final class GpuSnapshot implements SystemInfo.Gpu {

    @Override
    public String getName() {
        return SystemInfoKt.getGpuRenderer();
    }

    @Override
    public String getVendor() {
        return SystemInfoKt.getGpuVendor();
    }

    public GpuSnapshot() {
    }
}
