package com.obvetor.zhongfu.changshua.dialog;

import android.app.Activity;

import com.obvetor.zhongfu.changshua.dto.BankBranchDTO;

import java.util.List;

/**
 * Bank branch picker with a search box. Search keys go to the listener, whose screen queries the
 * server and passes the results back through refreshData while the picker is open. A pick
 * reports the branch name and its branch number.
 */
public class BankBranchPicker {

    private final SearchListPicker<BankBranchDTO.DataDTO.RowsDTO> picker;
    private OnBankBranchSelectListener listener;

    public BankBranchPicker(Activity activity, String title, List<BankBranchDTO.DataDTO.RowsDTO> data) {
        picker = new SearchListPicker<BankBranchDTO.DataDTO.RowsDTO>(activity, title, data) {
            @Override
            String labelOf(BankBranchDTO.DataDTO.RowsDTO item) {
                return item.getScreenNoName();
            }

            @Override
            void onPicked(BankBranchDTO.DataDTO.RowsDTO item) {
                if (listener != null) {
                    listener.onSelect(item.getScreenNoName(), item.getScreenNo());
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

    public void setOnBtnOnClickListener(OnBankBranchSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        picker.showDialog();
    }

    /** Replaces the listed branches (search results). */
    public void refreshData(List<BankBranchDTO.DataDTO.RowsDTO> data) {
        picker.setData(data);
    }

    /** Picker events. */
    public interface OnBankBranchSelectListener {
        /** A branch was picked: its name and its branch number. */
        void onSelect(String branchName, String screenNo);

        void onSearch(String key);

        /** Closed without a pick. */
        void cancel();
    }
}
