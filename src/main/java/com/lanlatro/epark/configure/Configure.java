/*
 * Holds the parsed configuration file with one field per section and a getter and setter for each.
 * The support and trinity getters create an empty section on the first read when the file had
 * none, so callers can use them without a null check. The other six getters return null for an
 * absent section, and callers must check for that. The lazy creation writes the field, so every
 * later read returns that same instance.
 */
package com.lanlatro.epark.configure;

import com.lanlatro.epark.configure.model.AboutConfigure;
import com.lanlatro.epark.configure.model.HomeConfigure;
import com.lanlatro.epark.configure.model.MainConfigure;
import com.lanlatro.epark.configure.model.MineConfigure;
import com.lanlatro.epark.configure.model.PayConfigure;
import com.lanlatro.epark.configure.model.PushConfigure;
import com.lanlatro.epark.configure.model.SupportConfigure;
import com.lanlatro.epark.configure.model.TrinityConfigure;

/**
 * The configuration file (raw JSON) as parsed by Configurator: one section per key.
 * support and trinity are never null (defaults when absent: a TrinityConfigure without a list
 * defers to support); the other sections are null when the file has none.
 */
public class Configure {
    private SupportConfigure support;
    private TrinityConfigure trinity;
    private MainConfigure main;
    private HomeConfigure home;
    private MineConfigure mine;
    private PayConfigure pay;
    private PushConfigure push;
    private AboutConfigure about;

    public SupportConfigure getSupport() {
        // The first read without a support section stores a new default one, which a later
        // setSupport call replaces.
        if (support == null) support = new SupportConfigure();
        return support;
    }

    public void setSupport(SupportConfigure support) {
        this.support = support;
    }

    public TrinityConfigure getTrinity() {
        if (trinity == null) trinity = new TrinityConfigure();
        return trinity;
    }

    public void setTrinity(TrinityConfigure trinity) {
        this.trinity = trinity;
    }

    /**
     * Returns null when the file has no main section, unlike support and trinity, which never do.
     */
    public MainConfigure getMain() {
        return main;
    }

    public void setMain(MainConfigure main) {
        this.main = main;
    }

    public HomeConfigure getHome() {
        return home;
    }

    public void setHome(HomeConfigure home) {
        this.home = home;
    }

    public MineConfigure getMine() {
        return mine;
    }

    public void setMine(MineConfigure mine) {
        this.mine = mine;
    }

    public PayConfigure getPay() {
        return pay;
    }

    public void setPay(PayConfigure pay) {
        this.pay = pay;
    }

    public PushConfigure getPush() {
        return push;
    }

    public void setPush(PushConfigure push) {
        this.push = push;
    }

    public AboutConfigure getAbout() {
        return about;
    }

    public void setAbout(AboutConfigure about) {
        this.about = about;
    }
}
