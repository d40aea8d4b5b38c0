/*
 * Checks that each wallet change-type label maps to a numeric code and back, and that unknown
 * labels and codes fall back to "all types".
 */
package com.obvetor.zhongfu.changshua.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The wallet change types: label to the server's code and back. */
public class TypeLabelUtilTest {

    @Test
    public void everyLabelMapsToItsCodeAndBack() {
        for (String label : TypeLabelUtil.getAllLabels()) {
            int code = TypeLabelUtil.labelToCode(label);
            // "全部" is the exception: its code does not map back to itself but to "".
            assertEquals(label.equals("全部") ? "" : label, TypeLabelUtil.codeToLabel(code));
        }
        assertEquals(1, TypeLabelUtil.labelToCode("分润日结"));
        assertEquals(22, TypeLabelUtil.labelToCode("提现返回"));
        assertEquals(31, TypeLabelUtil.labelToCode("投诉扣回达标返现"));
    }

    @Test
    public void unknownLabelMeansAllTypes() {
        assertEquals(0, TypeLabelUtil.labelToCode("全部"));
        // A label that is not known gives 0, the same code as "全部", and an unassigned code such as
        // 9 gives "".
        assertEquals(0, TypeLabelUtil.labelToCode("其他"));
        assertEquals("", TypeLabelUtil.codeToLabel(9));
    }
}
