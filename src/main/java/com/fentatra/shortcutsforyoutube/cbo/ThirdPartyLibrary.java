package com.fentatra.shortcutsforyoutube.cbo;

/**
 * Kniznica tretej strany, ktoru aplikacia pouziva. URL a licencia su "", ak nie su zadane.
 */

public class ThirdPartyLibrary {

    /**
     * Fields start as empty strings rather than null, though the setters can still store null.
     */
    String name = "";
    String URL = "";
    String licencedUnder = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getLicencedUnder() {
        return licencedUnder;
    }

    public void setLicencedUnder(String licencedUnder) {
        this.licencedUnder = licencedUnder;
    }
}
