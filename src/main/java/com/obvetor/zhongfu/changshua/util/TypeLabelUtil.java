/*
 * Converts between entry type labels and their integer codes, lists the labels for a picker, names
 * device kinds and models, and limits EditText input to a regex. labelToCode and codeToLabel hold
 * the same label-code pairs in mirrored if-else chains. getAllLabels lists those labels in the
 * same order, after a leading "全部" entry. A new label must be added in all three places, or it
 * maps to 0, shows as an empty string, or is missing from the list.
 */
package com.obvetor.zhongfu.changshua.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class TypeLabelUtil {
    /**
     * Labels must match exactly. An unknown label, including "全部", gives 0, and a null label
     * throws NullPointerException. Codes do not follow list order: the third label gives 14, and
     * 9, 10, 18 and 25 are never produced.
     */
    public static int labelToCode(String typeLabel) {
        int code = 0;
        if (typeLabel.equals("分润日结")) {
            code = 1;
        } else if (typeLabel.equals("分润月结")) {
            code = 2;
        } else if (typeLabel.equals("分润冲正")) {
            code = 14;
        } else if (typeLabel.equals("提现费月结")) {
            code = 3;
        } else if (typeLabel.equals("提现费日结")) {
            code = 4;
        } else if (typeLabel.equals("提现费冲正")){
            code = 15;
        } else if (typeLabel.equals("津贴月结")) {
            code = 5;
        } else if (typeLabel.equals("津贴日结")) {
            code = 6;
        } else if (typeLabel.equals("津贴冲正")){
            code = 16;
        } else if (typeLabel.equals("调账入账")) {
            code = 7;
        } else if (typeLabel.equals("调账出账")) {
            code = 8;
        } else if (typeLabel.equals("首次激活奖励")) {
            code = 11;
        } else if (typeLabel.equals("重复激活奖励")) {
            code = 12;
        } else if (typeLabel.equals("到期激活奖励")) {
            code = 17;
        } else if (typeLabel.equals("未激活扣款")) {
            code = 19;
        } else if (typeLabel.equals("达标奖励")) {
            code = 13;
        } else if (typeLabel.equals("未达标扣款")) {
            code = 20;
        } else if (typeLabel.equals("提现")) {
            code = 21;
        } else if (typeLabel.equals("提现返回")) {
            code = 22;
        } else if (typeLabel.equals("流量费返现")) {
            code = 23;
        } else if (typeLabel.equals("红包活动")) {
            code = 24;
        } else if (typeLabel.equals("增值分润日结")) {
            code = 26;
        } else if (typeLabel.equals("增值分润月结")) {
            code = 27;
        } else if (typeLabel.equals("增值分润冲正")) {
            code = 28;
        } else if (typeLabel.equals("未达标扣回返现")) {
            code = 29;
        } else if (typeLabel.equals("投诉扣回激活返现")) {
            code = 30;
        } else if (typeLabel.equals("投诉扣回达标返现")) {
            code = 31;
        }
        return code;
    }
    public static List<String> getAllLabels() {
        // Builds a new list on each call, so callers may change it. Index 0 is "全部", which
        // labelToCode maps to 0, and the rest follow the order of labelToCode.
        List<String> labels = new ArrayList<>();
        labels.add("全部");
        labels.add("分润日结");
        labels.add("分润月结");
        labels.add("分润冲正");
        labels.add("提现费月结");
        labels.add("提现费日结");
        labels.add("提现费冲正");
        labels.add("津贴月结");
        labels.add("津贴日结");
        labels.add("津贴冲正");
        labels.add("调账入账");
        labels.add("调账出账");
        labels.add("首次激活奖励");
        labels.add("重复激活奖励");
        labels.add("到期激活奖励");
        labels.add("未激活扣款");
        labels.add("达标奖励");
        labels.add("未达标扣款");
        labels.add("提现");
        labels.add("提现返回");
        labels.add("流量费返现");
        labels.add("红包活动");
        labels.add("增值分润日结");
        labels.add("增值分润月结");
        labels.add("增值分润冲正");
        labels.add("未达标扣回返现");
        labels.add("投诉扣回激活返现");
        labels.add("投诉扣回达标返现");
        return labels;
    }
    /**
     * True for null or zero length; text made only of spaces counts as non-empty.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 输入框正则验证
     *
     * @param editText 输入框
     * @param regex    正则
     * @param tip      错误提示
     */
    public static void addRegexTextWatcher(final EditText editText, final String regex, final String tip) {
        editText.addTextChangedListener(new TextWatcher() {
            // Holds the text from before the latest change, so an invalid edit can be undone.
            String preText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Runs before every change, so preText always holds what the field showed just
                // before this edit.
                preText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // String.matches needs the whole text to match, and empty text is always accepted.
                // For example, with regex "\\d{0,3}", typing "a" after "12" gives "12a", which
                // fails, so the text goes back to "12" with the cursor at 2.
                if (s.toString().matches(regex) || "".equals(s.toString())) {

                } else {
                    // setText fires this watcher again with the restored text. The selection call
                    // then moves the cursor to the end, because setText resets the cursor
                    // position.
                    editText.setText(preText);
                    editText.setSelection(editText.getText().toString().length());
                }
            }
        });
    }

    /**
     * The inverse of labelToCode for the same pairs. Any other code, including 0, gives an empty
     * string.
     */
    public static String codeToLabel(int typeCode) {
        String label = "";
        if (typeCode == 1) {
            label = "分润日结";
        }
        else if (typeCode == 2) {
            label = "分润月结";
        }
        else if (typeCode == 14) {
            label = "分润冲正";
        }
        else if (typeCode == 3) {
            label = "提现费月结";
        }
        else if (typeCode == 4) {
            label = "提现费日结";
        }
        else if (typeCode == 15) {
            label = "提现费冲正";
        }
        else if (typeCode == 5) {
            label = "津贴月结";
        }
        else if (typeCode == 6) {
            label = "津贴日结";
        }
        else if (typeCode == 16) {
            label = "津贴冲正";
        }
        else if (typeCode == 7) {
            label = "调账入账";
        }
        else if (typeCode == 8) {
            label = "调账出账";
        }
        else if (typeCode == 11) {
            label = "首次激活奖励";
        }
        else if (typeCode == 12) {
            label = "重复激活奖励";
        }
        else if (typeCode == 17) {
            label = "到期激活奖励";
        }
        else if (typeCode == 19) {
            label = "未激活扣款";
        }
        else if (typeCode == 13) {
            label = "达标奖励";
        }
        else if (typeCode == 20) {
            label = "未达标扣款";
        }
        else if (typeCode == 21) {
            label = "提现";
        }
        else if (typeCode == 22) {
            label = "提现返回";
        }
        else if (typeCode == 23) {
            label = "流量费返现";
        }
        else if (typeCode == 24) {
            label = "红包活动";
        }
        else if (typeCode == 26) {
            label = "增值分润日结";
        }
        else if (typeCode == 27) {
            label = "增值分润月结";
        }
        else if (typeCode == 28) {
            label = "增值分润冲正";
        }
        else if (typeCode == 29) {
            label = "未达标扣回返现";
        }
        else if (typeCode == 30) {
            label = "投诉扣回激活返现";
        }
        else if (typeCode == 31) {
            label = "投诉扣回达标返现";
        }
        return label;
    }

    /**
     * Codes 1 to 4 give a device kind name; any other value, including 0, gives "全部".
     */
    public static String getDeviceKindName(int modelType) {
        String kindName = "";
        switch (modelType) {
            case 1:
                kindName = "蓝牙机";
                break;
            case 2:
                kindName = "传统POS";
                break;
            case 3:
                kindName = "自备机";
                break;
            case 4:
                kindName = "电签POS";
                break;
            default:
                kindName = "全部";
                break;
        }
        return kindName;

    }
    /**
     * Uses the same codes as getDeviceKindName, but with different names for 2 and 4. Code 0 or
     * any unknown code gives an empty string instead of "全部".
     */
    public static String getDeviceModelName(int modelType) {
        String kindName = "";
        switch (modelType) {
            case 0:
                kindName = "";
                break;
            case 1:
                kindName = "蓝牙机";
                break;
            case 2:
                kindName = "传统机";
                break;
            case 3:
                kindName = "自备机";
                break;
            case 4:
                kindName = "电签机";
                break;
        }
        return kindName;

    }
}
