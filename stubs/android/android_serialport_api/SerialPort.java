// Stand-in for android_serialport_api.SerialPort (the vendor serial-port library with a native
// open/close). Here the device path is opened as a plain file, so a pty or a regular file can act
// as the serial printer. The baudrate and flags are not applied.
package android_serialport_api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SerialPort {

    private FileOutputStream mFileOutputStream;

    /**
     * @throws SecurityException when the device exists but cannot be read and written
     * @throws IOException       when the device does not exist or cannot be opened
     */
    public SerialPort(File device, int baudrate, int flags) throws SecurityException, IOException {
        if (!device.exists()) {
            throw new IOException("no such device: " + device.getAbsolutePath());
        }
        if (!device.canRead() || !device.canWrite()) {
            throw new SecurityException("no read/write permission: " + device.getAbsolutePath());
        }
        // Append, so that a regular file standing in for the port keeps everything written to it.
        mFileOutputStream = new FileOutputStream(device, true);
    }

    public OutputStream getOutputStream() {
        return mFileOutputStream;
    }

    public void close() {
        try {
            mFileOutputStream.close();
        } catch (IOException ignored) {
        }
    }
}
