package com.dormevik.printer.sdk.driver.conn;

/**
 * 打印机连接配置（saved as JSON by PrinterConfigurationMaker）.
 * featrue holds the address of the device: the USB feature info or device path, the serial device
 * path, or the network "host" / "host:port".
 */
public class DevConnFeature {

    private long id;
    private String name;
    private int spec;       // 纸张宽度 mm：80 或 58
    private int type;       // 连接类型：1 USB，2 串口，3 网络
    private String featrue; // 设备地址
    private int baudrate;   // 串口波特率

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSpec() {
        return spec;
    }

    public void setSpec(int spec) {
        this.spec = spec;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFeatrue() {
        return featrue;
    }

    public void setFeatrue(String featrue) {
        this.featrue = featrue;
    }

    public int getBaudrate() {
        return baudrate;
    }

    public void setBaudrate(int baudrate) {
        this.baudrate = baudrate;
    }

    /**
     * Two features are the same connection when type and address match; id and name do not count,
     * so PrinterHandler keeps one entry per device.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DevConnFeature)) return false;
        DevConnFeature that = (DevConnFeature) o;
        return type == that.type && (featrue == null ? that.featrue == null : featrue.equals(that.featrue));
    }

    @Override
    public int hashCode() {
        return 31 * type + (featrue == null ? 0 : featrue.hashCode());
    }

    @Override
    public String toString() {
        return "DevConnFeature{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", spec=" + spec +
                ", type=" + type +
                ", featrue='" + featrue + '\'' +
                ", baudrate=" + baudrate +
                '}';
    }
}
