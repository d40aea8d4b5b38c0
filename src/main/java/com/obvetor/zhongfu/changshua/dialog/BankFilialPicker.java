package com.obvetor.zhongfu.changshua.dialog;

import android.app.Activity;

import com.obvetor.zhongfu.changshua.dto.BankFilialDTO;

import java.util.List;

/**
 * Industry (MCC) picker with a search box. Search keys go to the listener, whose screen queries
 * the server and passes the results back through refreshData/updateData while the picker is
 * open. A pick reports the industry name and its MCC code.
 */
public class BankFilialPicker {

    private final SearchListPicker<BankFilialDTO.DataDTO> picker;
    private OnBankFilialSelectListener listener;

    public BankFilialPicker(Activity activity, String title, List<BankFilialDTO.DataDTO> data) {
        picker = new SearchListPicker<BankFilialDTO.DataDTO>(activity, title, data) {
            @Override
            String labelOf(BankFilialDTO.DataDTO item) {
                return item.getName();
            }

            @Override
            void onPicked(BankFilialDTO.DataDTO item) {
                if (listener != null) {
                    listener.onConfirm(item.getName(), item.getMcc());
                }
            }

            @Override
            void onSearch(String key) {
                if (listener != null) {
                    listener.onSearch(key);
                }
            }

            @Override
            void onCancelled() {
                if (listener != null) {
                    listener.cancel();
                }
            }
        };
    }

    public void setOnBtnOnClickListener(OnBankFilialSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        picker.showDialog();
    }

    /** Same as show(). */
    public void showPicker() {
        show();
    }

    /** Replaces the listed industries (search results). */
    public void refreshData(List<BankFilialDTO.DataDTO> data) {
        picker.setData(data);
    }

    /** Same as refreshData. */
    public void updateData(List<BankFilialDTO.DataDTO> data) {
        refreshData(data);
    }

    /**
     * Picker events. A pick calls onConfirm(name, mcc), whose default hands over to
     * onSelect(name, mcc), so a screen overrides whichever of the two it uses.
     */
    public interface OnBankFilialSelectListener {
        default void onConfirm(String name, String mcc) {
            onSelect(name, mcc);
        }

        default void onSelect(String name, String mcc) {
        }

        void onSearch(String key);

        /** Closed without a pick. */
        void cancel();
    }
}
