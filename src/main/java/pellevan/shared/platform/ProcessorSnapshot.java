/*
 * Describes the processor. Core count and the minimum and maximum clock frequencies are recomputed
 * on every getter call. Vendor and name are read once, in the constructor, from soc0 files under
 * sys/devices. readSysFile does those reads and gives null on any failure, which the constructor
 * replaces with an empty string.
 */
package pellevan.shared.platform;

import java.io.File;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import okio.BufferedSource;
import okio.Okio;

import pellevan.shared.catalogue.MaxCpuFreqReader;
import pellevan.shared.catalogue.MinCpuFreqReader;
import pellevan.shared.util.StringKt;

public final class ProcessorSnapshot implements SystemInfo.Processor {

    @Override public int getCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    @Override
    public long getFrequencyMax() {
        // Collects one frequency per core index, from 0 to cores-1, then reduces them to the
        // largest. availableProcessors is never below one, so Collections.max never sees an empty
        // list.
        int cores = getCores();
        ArrayList max = new ArrayList();
        // Reads the maximum frequency of the core with the given index
        MaxCpuFreqReader reader = new MaxCpuFreqReader(this);

        for(int i = 0; i < cores; ++i) {
            max.add(reader.invoke(Integer.valueOf(i)));
        }

        return ((Number) java.util.Collections.max(max)).longValue();
    }

    @Override
    public long getFrequencyMin() {
        // This is the same per-core loop as getFrequencyMax, but it keeps the smallest value. For
        // example, readings of 300000, 300000 and 576000 give 300000.
        int cores = getCores();
        ArrayList min = new ArrayList();
        // Reads the minimum frequency of the core with the given index
        MinCpuFreqReader reader = new MinCpuFreqReader(this);

        for(int i = 0; i < cores; ++i) {
            min.add(reader.invoke(Integer.valueOf(i)));
        }

        return ((Number) java.util.Collections.min(min)).longValue();
    }

    public final String name;
    @Override
    public String getName() {
        return name;
    }

    /**
     * Any Throwable from opening or reading the file is caught and turned into null rather than
     * thrown. The source is closed by try-with-resources before returning.
     */
    public static String readSysFile(String path) {
        try (BufferedSource source = Okio.buffer(Okio.source(new File(path)))) {
            return StringKt.trimOrNullIfBlank( source.readString(Charsets.UTF_8));
        } catch (Throwable e) {
            return null;
        }
    }

    public final String vendor;
    @Override
    public String getVendor() {
        return vendor;
    }

    public ProcessorSnapshot() {
        String vendor = readSysFile("sys/devices/soc0/vendor");
        this.vendor  = vendor != null ? vendor : StringKt.emptyString();

        String family = readSysFile("sys/devices/soc0/family");
        if (family == null) {
            family = StringKt.emptyString();
        }

        String machine = readSysFile("sys/devices/soc0/machine");
        // Joins family and machine with one space and then trims, so a missing part leaves no
        // stray space. For example, family "X" with no machine gives "X", and both missing give an
        // empty name.
        this.name =  StringsKt.trim(family + " " + (machine != null ? machine : StringKt.emptyString())).toString();
    }
}
