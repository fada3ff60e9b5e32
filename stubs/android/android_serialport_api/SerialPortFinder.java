// Stand-in for android_serialport_api.SerialPortFinder (vendor variant with getAllAvailableDevices).
// Lists the serial device files that exist under /dev: ttyS*, ttyUSB*, ttyACM*.
package android_serialport_api;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SerialPortFinder {

    private static final String[] PREFIXES = {"ttyS", "ttyUSB", "ttyACM"};

    /**
     * Absolute paths, sorted; empty when none exists.
     */
    public List<String> getAllAvailableDevices() {
        List<String> devices = new ArrayList<>();
        File[] files = new File("/dev").listFiles();
        if (files == null) return devices;
        for (File file : files) {
            for (String prefix : PREFIXES) {
                if (file.getName().startsWith(prefix)) {
                    devices.add(file.getAbsolutePath());
                    break;
                }
            }
        }
        Collections.sort(devices);
        return devices;
    }
}
