package com.obvetor.zhongfu.changshua.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obvetor.zhongfu.changshua.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Scratch triage (S5), removed at the end. */
@RunWith(RobolectricTestRunner.class)
public class S5TriageTest {

    private void run(Class<? extends Activity> c, Intent i) {
        try {
            StandIn.login();
            i.setClass(RuntimeEnvironment.getApplication(), c);
            Activity a = Robolectric.buildActivity(c, i).setup().get();
            StandIn.idleFor(1500);
            System.out.println("TRIAGE " + c.getSimpleName() + " OK toast=" + ShadowToast.getTextOfLatestToast() + " " + MachineScreensTest.texts(a.getWindow().getDecorView()));
        } catch (Throwable t) {
            System.out.println("TRIAGE " + c.getSimpleName() + " FAIL " + t);
            t.printStackTrace(System.out);
        }
    }

    @Test
    public void all() {
        run(CurrentrecordActivity.class, new Intent().putExtra("type", 0).putExtra("title", "电签机"));
        run(MachineDistributionActivity.class, new Intent().putExtra("type", 0).putExtra("title", "电签机"));
        run(MachineSelectionpartnerActivity.class, new Intent().putExtra("CheckedNumber", 1).putExtra("dataDTOS", new ArrayList<>()).putExtra("machineType", 4));
        run(MachineSelectionpartnerowerActivity.class, new Intent().putExtra("logo", "1"));
        run(MachinedetailsActivity.class, new Intent().putExtra("snCode", "00009302K3K2400101").putExtra("machineType", 4));
        run(TheflowlistActivity.class, new Intent().putExtra("machineType", 4));
        run(OwnmachineActivity.class, new Intent().putExtra("type", 0));
        run(ToolsmodelActivity.class, new Intent());
        run(ZApplyrecordActivity.class, new Intent());
        run(ImplementrecallActivity.class, new Intent().putExtra("type", 0).putExtra("title", "电签机"));
        run(RecallSelectionpartnerActivity.class, new Intent().putExtra("CheckedNumber", 1).putExtra("dataDTOS", new ArrayList<>()).putExtra("machineType", 4).putExtra("name", "x").putExtra("code", "y"));
        run(ReplaceTemplateActivity.class, new Intent().putExtra("type", 0).putExtra("title", "电签机"));
        ArrayList<String> sn = new ArrayList<>(); sn.add("00009302K3K2400101");
        run(ReplaceselectiontemplateActivity.class, new Intent().putExtra("toolslist", sn).putExtra("proceedsTemplateId", "T4001").putExtra("proceedsTemplateDetailName", "电签标准版").putExtra("machineType", 4).putExtra("CheckedNumber", 1));
        run(ReplacethemachineActivity.class, new Intent().putExtra("proceedsTemplateDetailId", "T4001").putExtra("proceedsTemplateDetailName", "电签标准版").putExtra("machineType", 4));
        run(TherecalllistActivity.class, new Intent().putExtra("type", 0).putExtra("title", "电签机").putExtra("machineType", 4).putExtra("owerid", "1002").putExtra("name", "n").putExtra("code", "c"));
        run(UnbundlingActivity.class, new Intent().putExtra("type", 0).putExtra("title", "电签机"));
        run(UnbundlingrecordActivity.class, new Intent().putExtra("type", 0).putExtra("title", "电签机"));
        run(ToolunbundlingActivity.class, new Intent().putExtra("type", 0).putExtra("title", "电签机"));
        run(BasicDataActivity.class, new Intent());
        Bundle b = new Bundle(); b.putString("owner_name", "李"); b.putString("adCode", "110105");
        run(BilingInformationActivtiy.class, new Intent().putExtras(b));
        run(BusinessActivity.class, new Intent());
        Bundle m = new Bundle(); m.putString("type", "2"); m.putString("dmCode", "M1");
        run(MachineInformationActivity.class, new Intent().putExtras(m));
        run(MerchantDetailsActivity.class, new Intent().putExtra("id", 1).putExtra("merchantInfoMark", 2).putExtra("terminalStatus", 1));
        run(RatechangeListActivity.class, new Intent().putExtra("machineId", "M1").putExtra("sn", "00009302K3K2400101"));
        run(BusinessdevelopmentActivity.class, new Intent());
        run(MerchantExpansionActivity.class, new Intent());
        run(MerchantUpgradeActivity.class, new Intent().putExtra("dmCode", "M1"));
        run(MerchantsDetilActivity.class, new Intent());
        run(ModifytherecordActivity.class, new Intent().putExtra("machineType", 4));
        run(SupplementInformationActivity.class, new Intent().putExtras(m));
    }
}
