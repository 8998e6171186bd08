/*
 * Holds push settings as plain data: an on/off flag and two server entries, one for release builds
 * and one for debug builds, each with a host, port and name. Nothing here picks between release
 * and debug or checks the flag. Every member is a field with a getter and setter, so unset entries
 * stay null and an unset port stays 0.
 */
package com.lanlatro.epark.configure.model;

/**
 * The push service: whether it is used, and the server for release and for debug builds.
 */
public class PushConfigure {
    private boolean enable;
    private PushInfo release;
    private PushInfo debug;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public PushInfo getRelease() {
        return release;
    }

    public void setRelease(PushInfo release) {
        this.release = release;
    }

    public PushInfo getDebug() {
        return debug;
    }

    public void setDebug(PushInfo debug) {
        this.debug = debug;
    }

    /**
     * 推送服务器：地址、端口与名称
     */
    public static class PushInfo {
        private String host;
        private int port;
        private String name;

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public int getPort() {
            return port;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
