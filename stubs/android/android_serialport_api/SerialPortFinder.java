// Stand-in for android_serialport_api.SerialPortFinder (vendor variant with getAllAvailableDevices).
// Lists the serial device files ttyS*, ttyUSB*, ttyACM* as /dev/<name>, read from the folder that the
// system property serialport.dev names (default /dev), so a test can stand a folder in for /dev.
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
        File[] files = new File(System.getProperty("serialport.dev", "/dev")).listFiles();
        if (files == null) return devices;
        for (File file : files) {
            for (String prefix : PREFIXES) {
                if (file.getName().startsWith(prefix)) {
                    devices.add("/dev/" + file.getName());
                    break;
                }
            }
        }
        Collections.sort(devices);
        return devices;
    }
}
