/*
 * Gathers the server addresses in one place so that changing the base moves every request at once.
 * BASE_URL is read from a system property when the class is first initialized, and each address
 * constant concatenates it with a fixed path, so none of them is a compile-time constant and their
 * values are fixed from that moment on. Setting the property after the class has been loaded
 * changes nothing. The constants hold no state beyond these strings and need no call order.
 */
package com.obvetor.zhongfu.changshua.config;

/**
 * Addresses of the business server. BASE_URL comes from the system property
 * "changshua.server" (the tests and the start command set it to the stand-in server on this
 * machine, e.g. -Dchangshua.server=http://127.0.0.1:8686/); without it the default
 * http://localhost:8686/ is used. Every other address is BASE_URL plus a path, and the paths are
 * distinct. AK and SECRET are the key id and the HMAC key of config.SignInterceptor.
 */
public class ApiUrls {

    /** Server base address; ends with "/". */
    public static final String BASE_URL = System.getProperty("changshua.server", "http://localhost:8686/");

    /** Key id sent in the X-Sign header. */
    public static final String AK = "partner-app";
    /** HMAC-SHA256 key of the request signature. */
    public static final String SECRET = "stand-in-secret";

    /** Base of the H5 pages; ShareDialog appends "#/index?recommendCode=..". */
    public static final String WEB_BASE_URL = BASE_URL + "h5/";

    /**
     * Each address is BASE_URL followed directly by its path with no separator added, which is why
     * BASE_URL must end with a slash: a base given as host:8686 would turn this into
     * host:8686api/accessory-details. The constants below are sorted by name, so a new one belongs
     * at its sorted place.
     */
    public static final String ACCESSORY_DETAILS_URL = BASE_URL + "api/accessory-details";
    public static final String ACCESSORY_INFO_URL = BASE_URL + "api/accessory-info";
    public static final String ACCESSORY_MANAGER_URL = BASE_URL + "api/accessory-manager";
    public static final String ACCESSORY_TEMPLATE_DETAILS = BASE_URL + "api/accessory-template-details";
    public static final String ACCESSORY_TEMPLATE_LIST = BASE_URL + "api/accessory-template-list";
    /**
     * ACTIVATE_COUNT_URL and ACTIVATE_LIST_URL share the stem activate, while
     * TENCENT_ACTIVATE_COUNT_URL and TENCENT_ACTIVATE_LIST_URL further down add a tencent-
     * segment; the four paths all differ, so picking the wrong one of a pair sends the request to
     * another address rather than failing at compile time.
     */
    public static final String ACTIVATE_COUNT_URL = BASE_URL + "api/activate-count";
    public static final String ACTIVATE_LIST_URL = BASE_URL + "api/activate-list";
    /**
     * The bare path api/activation is a textual prefix of the two ACTIVATION_RATE paths after it,
     * but each constant spells out a complete path of its own; none is built from another, so
     * editing ACTIVATION leaves those two unchanged.
     */
    public static final String ACTIVATION = BASE_URL + "api/activation";
    public static final String ACTIVATION_RATE_LIST = BASE_URL + "api/activation-rate-list";
    public static final String ACTIVATION_RATE_NUM = BASE_URL + "api/activation-rate-num";
    /**
     * The three ACTIVITES constants keep the segment activites spelled exactly as in their names;
     * editing one letter of a path yields a different address, while renaming a constant changes
     * only the Java identifier that callers refer to.
     */
    public static final String ACTIVITES_CLAIM_URL = BASE_URL + "api/activites-claim";
    public static final String ACTIVITES_HISTORY_URL = BASE_URL + "api/activites-history";
    public static final String ACTIVITES_URL = BASE_URL + "api/activites";
    public static final String ACTIVITY_EXPIRE_LIST = BASE_URL + "api/activity-expire-list";
    /**
     * ACTIVITY_RATE_CHART, ACTIVITY_RATE_LIST and ACTIVITY_RATE_NUM sit right after the
     * ACTIVATION_RATE pair and differ from them only by activity against activation, so a mistaken
     * pick compiles and quietly targets the other path.
     */
    public static final String ACTIVITY_RATE_CHART = BASE_URL + "api/activity-rate-chart";
    public static final String ACTIVITY_RATE_LIST = BASE_URL + "api/activity-rate-list";
    public static final String ACTIVITY_RATE_NUM = BASE_URL + "api/activity-rate-num";
    public static final String ADD_BANK_CARD = BASE_URL + "api/add-bank-card";
    /**
     * Black and white lists each come as a list address and a submit address, with the segment
     * manger in both path and name; the ADD_WHITE pair below mirrors this one, and
     * BLACK_MANGER_LIST and BLACK_MANGER_REMOVE further down use paths without the add- prefix.
     */
    public static final String ADD_BLACK_MANGER_LIST = BASE_URL + "api/add-black-manger-list";
    public static final String ADD_BLACK_MANGER_SUBMIT = BASE_URL + "api/add-black-manger-submit";
    public static final String ADD_JUNIOR_PARTNER_LIST = BASE_URL + "api/add-junior-partner-list";
    public static final String ADD_JUNIOR_PARTNER_SUBMIT = BASE_URL + "api/add-junior-partner-submit";
    public static final String ADD_WHITE_MANGER_LIST = BASE_URL + "api/add-white-manger-list";
    public static final String ADD_WHITE_MANGER_SUBMIT = BASE_URL + "api/add-white-manger-submit";
    /**
     * ALLOWANCE, ALLOWANCE_LIST and ALLOWANCE_STATISTICS share a stem but each is a separate path;
     * the same list and statistics pairing recurs for RATE_FEN_RUN, TRADING_PROFIT and
     * WITHDRAWAL_FEE.
     */
    public static final String ALLOWANCE = BASE_URL + "api/allowance";
    public static final String ALLOWANCE_LIST = BASE_URL + "api/allowance-list";
    public static final String ALLOWANCE_STATISTICS = BASE_URL + "api/allowance-statistics";
    public static final String APPLY_RECORD_LIST = BASE_URL + "api/apply-record-list";
    public static final String AREA_LIST = BASE_URL + "api/area-list";
    public static final String AUTHORITY_SWITCH = BASE_URL + "api/authority-switch";
    public static final String BANK_BRANCH_LIST = BASE_URL + "api/bank-branch-list";
    public static final String BANK_CARD_INFO = BASE_URL + "api/bank-card-info";
    public static final String BANK_INFO_URL = BASE_URL + "api/bank-info";
    public static final String BATCH_RATE_MERCHANT_LIST = BASE_URL + "api/batch-rate-merchant-list";
    public static final String BATCH_RATE_SUBMIT = BASE_URL + "api/batch-rate-submit";
    public static final String BILL_SUMMARY = BASE_URL + "api/bill-summary";
    public static final String BIND_TERMINAL = BASE_URL + "api/bind-terminal";
    public static final String BLACK_MANGER_LIST = BASE_URL + "api/black-manger-list";
    public static final String BLACK_MANGER_REMOVE = BASE_URL + "api/black-manger-remove";
    public static final String BUSINESS_LIST = BASE_URL + "api/business-list";
    public static final String CANCEL_UNBIND = BASE_URL + "api/cancel-unbind";
    public static final String CAROUSEL = BASE_URL + "api/carousel";
    public static final String CHANGE_PASSWORD = BASE_URL + "api/change-password";
    public static final String CHECK_EXPIRE_SN_LIST = BASE_URL + "api/check-expire-sn-list";
    public static final String CHECK_RATE_SETTING = BASE_URL + "api/check-rate-setting";
    public static final String CHECK_REFERRAL_CODE = BASE_URL + "api/check-referral-code";
    public static final String CHECK_TODO_BUSINESS = BASE_URL + "api/check-todo-business";
    public static final String COMMERCIAL_COUNT_URL = BASE_URL + "api/commercial-count";
    public static final String COMMERCIAL_CURVE_URL = BASE_URL + "api/commercial-curve";
    public static final String COMMERCIAL_LIST_URL = BASE_URL + "api/commercial-list";
    /**
     * COPARTNER_DETAIL and COPARTNER_DETAIL_URL, like COPARTNER_ID and COPARTNER_ID_URL below, are
     * separate addresses: those _URL names add a -url segment to the path. That suffix is not a
     * general rule here, since ACCESSORY_DETAILS_URL and most other _URL names end their path
     * without -url.
     */
    public static final String COPARTNER_DETAIL = BASE_URL + "api/copartner-detail";
    public static final String COPARTNER_DETAIL_URL = BASE_URL + "api/copartner-detail-url";
    public static final String COPARTNER_ID = BASE_URL + "api/copartner-id";
    public static final String COPARTNER_ID_URL = BASE_URL + "api/copartner-id-url";
    public static final String CURRENT_RECORD_LIST = BASE_URL + "api/current-record-list";
    public static final String DATA_REBATE = BASE_URL + "api/data-rebate";
    public static final String DEVICE_TOKEN = BASE_URL + "api/device-token";
    public static final String DIRECT_LIST = BASE_URL + "api/direct-list";
    public static final String DIRECT_LOWER_LIST = BASE_URL + "api/direct-lower-list";
    public static final String DIRECT_PARTNER_LIST = BASE_URL + "api/direct-partner-list";
    public static final String DIRECT_SUBORDINATE_LIST = BASE_URL + "api/direct-subordinate-list";
    public static final String DPOS_FV = BASE_URL + "api/dpos-fv";
    public static final String DPOS_FV_LIST = BASE_URL + "api/dpos-fv-list";
    public static final String FACE_VERIFY = BASE_URL + "api/face-verify";
    public static final String FAQ_CATEGORY = BASE_URL + "api/faq-category";
    public static final String FAQ_LIST = BASE_URL + "api/faq-list";
    public static final String FEEDBACK = BASE_URL + "api/feedback";
    public static final String FLOWBACK_AMOUNT_URL = BASE_URL + "api/flowback-amount";
    public static final String FLOWBACK_DATA_URL = BASE_URL + "api/flowback-data";
    public static final String FLOW_PARTNER_LIST = BASE_URL + "api/flow-partner-list";
    /**
     * Seven FREEZE constants follow, mixing names with and without the _URL suffix; the suffix has
     * no effect on the path, which in each case is the rest of the name in lower case joined by
     * hyphens.
     */
    public static final String FREEZE_AMOUNT_URL = BASE_URL + "api/freeze-amount";
    public static final String FREEZE_CASHBACK_URL = BASE_URL + "api/freeze-cashback";
    public static final String FREEZE_DETAILS = BASE_URL + "api/freeze-details";
    public static final String FREEZE_LIST_URL = BASE_URL + "api/freeze-list";
    public static final String FREEZE_RISK_AMOUNT = BASE_URL + "api/freeze-risk-amount";
    public static final String FREEZE_RISK_LIST = BASE_URL + "api/freeze-risk-list";
    public static final String FREEZE_SUMMARY_URL = BASE_URL + "api/freeze-summary";
    public static final String FV_RECORD_LIST = BASE_URL + "api/fv-record-list";
    public static final String INDUSTRY_LIST = BASE_URL + "api/industry-list";
    public static final String JUNIOR_PARTNER_RULE = BASE_URL + "api/junior-partner-rule";
    public static final String LOGIN_INFO_URL = BASE_URL + "api/login-info";
    public static final String LOGIN_URL = BASE_URL + "api/login";
    /**
     * LOGOUT, LOGOUT_URL and OUT_LOGIN are three distinct paths, logout, logout-url and out-login;
     * nothing here makes them equivalent, so each must be chosen by the path the request needs.
     */
    public static final String LOGOUT = BASE_URL + "api/logout";
    public static final String LOGOUT_URL = BASE_URL + "api/logout-url";
    public static final String MACHINES_CURVE_URL = BASE_URL + "api/machines-curve";
    public static final String MACHINES_TREND_URL = BASE_URL + "api/machines-trend";
    /** Callers append "/{snCode}". */
    public static final String MACHINE_DETAILS = BASE_URL + "api/machine-details";
    /**
     * MACHINE_TRANSFER_LIST and TRANSFER_MACHINE_LIST use the same words in opposite order, and
     * their paths follow their names, so they are two addresses; TRANSFER_MACHINES is a third.
     */
    public static final String MACHINE_TRANSFER_LIST = BASE_URL + "api/machine-transfer-list";
    public static final String MACHINE_TRANSFER_SN_CODES = BASE_URL + "api/machine-transfer-sn-codes";
    public static final String MACHINE_TRANS_AMOUNT = BASE_URL + "api/machine-trans-amount";
    public static final String MACHINE_TYPE_DATA = BASE_URL + "api/machine-type-data";
    public static final String MATERIAL_LIST = BASE_URL + "api/material-list";
    public static final String MATERIAL_TYPE_LIST = BASE_URL + "api/material-type-list";
    public static final String MERCHANT_DETAILS = BASE_URL + "api/merchant-details";
    public static final String MERCHANT_INCOMING = BASE_URL + "api/merchant-incoming";
    public static final String MESSAGE_LIST = BASE_URL + "api/message-list";
    /** Callers append "/{page}/{pageSize}". */
    public static final String MODIFY_RECORD_URL = BASE_URL + "api/modify-record";
    public static final String MODIFY_USER_INFO = BASE_URL + "api/modify-user-info";
    public static final String MY_PERMISSION_LIST = BASE_URL + "api/my-permission-list";
    public static final String MY_TEMPLATE_URL = BASE_URL + "api/my-template";
    /** Callers append the current time "yyyy-MM-dd HH:mm:ss". */
    public static final String NOTICE = BASE_URL + "api/notice/";
    /**
     * Unlike NOTICE just above, whose path ends in a slash so the appended time becomes a further
     * path segment, NOTICE_COUNT and NOTICE_DETAIL end without one; text appended to them joins
     * the last segment directly, so NOTICE_DETAIL + "7" ends in notice-detail7.
     */
    public static final String NOTICE_COUNT = BASE_URL + "api/notice-count";
    public static final String NOTICE_DETAIL = BASE_URL + "api/notice-detail";
    public static final String OUT_LOGIN = BASE_URL + "api/out-login";
    public static final String OVERDUE_BUSINESS_LIST = BASE_URL + "api/overdue-business-list";
    public static final String OVERDUE_BUSINESS_SUMMARY = BASE_URL + "api/overdue-business-summary";
    public static final String OVERDUE_TYPE_LIST = BASE_URL + "api/overdue-type-list";
    public static final String OWN_MACHINE_APPLY = BASE_URL + "api/own-machine-apply";
    public static final String PARTNER_COUNT = BASE_URL + "api/partner-count";
    public static final String PARTNER_CURVE_DATA = BASE_URL + "api/partner-curve-data";
    /** Callers append "/{page}/{pageSize}". */
    public static final String PARTNER_LIST = BASE_URL + "api/partner-list";
    public static final String PROCEEDS_TEMPLATE_DETAIL = BASE_URL + "api/proceeds-template-detail";
    public static final String PROCEEDS_TEMPLATE_LIST = BASE_URL + "api/proceeds-template-list";
    public static final String PSEUDO_ACTIVATION_LIST = BASE_URL + "api/pseudo-activation-list";
    public static final String QUERY_BANK_CARD = BASE_URL + "api/query-bank-card";
    public static final String QUERY_MACHINE = BASE_URL + "api/query-machine";
    public static final String QUESTION_SEARCH_URL = BASE_URL + "api/question-search";
    /**
     * RATE is the shortest of a run of rate paths; each later RATE_ constant spells out its own
     * full path rather than appending to RATE, so changing RATE affects no other constant.
     * TERMINAL_RATE, SUBMIT_RATE and UPDATE_RATE sit elsewhere in the order because their names
     * begin differently.
     */
    public static final String RATE = BASE_URL + "api/rate";
    public static final String RATE_CHANGE_LIST = BASE_URL + "api/rate-change-list";
    public static final String RATE_FEN_RUN_LIST = BASE_URL + "api/rate-fen-run-list";
    public static final String RATE_FEN_RUN_STATISTICS = BASE_URL + "api/rate-fen-run-statistics";
    public static final String RATE_LIST = BASE_URL + "api/rate-list";
    public static final String RATE_PERMISSION = BASE_URL + "api/rate-permission";
    public static final String RATE_RANGE = BASE_URL + "api/rate-range";
    public static final String RATE_RULE_LIST = BASE_URL + "api/rate-rule-list";
    public static final String RATE_RULE_SAVE = BASE_URL + "api/rate-rule-save";
    public static final String RATE_UPDATE_LOGS = BASE_URL + "api/rate-update-logs";
    /**
     * REACH and SUBMIT_REACH share the word reach but are sorted apart by their first word; their
     * paths, reach and submit-reach, are different addresses.
     */
    public static final String REACH = BASE_URL + "api/reach";
    public static final String READ_MESSAGE = BASE_URL + "api/read-message";
    public static final String RECALL_TOOLS = BASE_URL + "api/recall-tools";
    public static final String RECOGNIZE_BANK_CARD = BASE_URL + "api/recognize-bank-card";
    public static final String RED_DOT = BASE_URL + "api/red-dot";
    public static final String REGISTER = BASE_URL + "api/register";
    public static final String REPLACE_MACHINE_LIST = BASE_URL + "api/replace-machine-list";
    public static final String REPLACE_MACHINE_NEXT_STEP = BASE_URL + "api/replace-machine-next-step";
    /** Callers append "/{page}/{pageSize}". */
    public static final String REPLACE_RECORD_LIST = BASE_URL + "api/replace-record-list";
    /**
     * REPLACE_TEMPLATE_LIST and REPLACE_TEMPLATE_LIST_URL are two addresses, the second adding
     * -url, while REPLACE_TEMPLATE_SUBMIT_URL carries the _URL suffix only in its name and its
     * path ends at submit.
     */
    public static final String REPLACE_TEMPLATE_LIST = BASE_URL + "api/replace-template-list";
    public static final String REPLACE_TEMPLATE_LIST_URL = BASE_URL + "api/replace-template-list-url";
    public static final String REPLACE_TEMPLATE_SUBMIT_URL = BASE_URL + "api/replace-template-submit";
    /**
     * RESEND_UNBIND_CODE and UNBIND_RESEND_SMS read alike but resolve to different paths, as do
     * UNBIND_SEND_SMS and SMS_CODE; this class draws no link between them.
     */
    public static final String RESEND_UNBIND_CODE = BASE_URL + "api/resend-unbind-code";
    public static final String RESET_PASSWORD = BASE_URL + "api/reset-password";
    public static final String RESULTS_SUMMARY = BASE_URL + "api/results-summary";
    public static final String SAVE_ACCESSORY_TEMPLATE = BASE_URL + "api/save-accessory-template";
    public static final String SCREEN_TEMPLATE_URL = BASE_URL + "api/screen-template";
    public static final String SEARCH_SUBORDINATE = BASE_URL + "api/search-subordinate";
    public static final String SILENCE_MER_LIST = BASE_URL + "api/silence-mer-list";
    public static final String SMS_CODE = BASE_URL + "api/sms-code";
    /**
     * STANDARD_CASHBACK_TOTAL_URL sorts before STANDARD_CASHBACK_URL because T precedes U; their
     * paths are standard-cashback-total and standard-cashback.
     */
    public static final String STANDARD_CASHBACK_TOTAL_URL = BASE_URL + "api/standard-cashback-total";
    public static final String STANDARD_CASHBACK_URL = BASE_URL + "api/standard-cashback";
    public static final String SUBMIT_ACCESSORY_TEMPLATE = BASE_URL + "api/submit-accessory-template";
    public static final String SUBMIT_CARD = BASE_URL + "api/submit-card";
    public static final String SUBMIT_CERTIFICATION = BASE_URL + "api/submit-certification";
    public static final String SUBMIT_MERCHANT_INFO = BASE_URL + "api/submit-merchant-info";
    public static final String SUBMIT_PROFIT = BASE_URL + "api/submit-profit";
    public static final String SUBMIT_RATE = BASE_URL + "api/submit-rate";
    public static final String SUBMIT_REACH = BASE_URL + "api/submit-reach";
    public static final String SUBORDINATE_PARTNERS = BASE_URL + "api/subordinate-partners";
    public static final String SUMMARY = BASE_URL + "api/summary";
    public static final String SUPPLEMENT_INFO = BASE_URL + "api/supplement-info";
    public static final String TEMPLATE_DETAIL = BASE_URL + "api/template-detail";
    public static final String TEMPLATE_URL = BASE_URL + "api/template";
    public static final String TENCENT_ACTIVATE_COUNT_URL = BASE_URL + "api/tencent-activate-count";
    public static final String TENCENT_ACTIVATE_LIST_URL = BASE_URL + "api/tencent-activate-list";
    public static final String TERMINAL_RATE = BASE_URL + "api/terminal-rate";
    public static final String TERMINAL_RATE_INFO = BASE_URL + "api/terminal-rate-info";
    public static final String TODAY_FEN_RUN = BASE_URL + "api/today-fen-run";
    public static final String TODO_BUSINESS_LIST = BASE_URL + "api/todo-business-list";
    public static final String TOOLS_CURRENT = BASE_URL + "api/tools-current";
    public static final String TOOLS_MPOS = BASE_URL + "api/tools-mpos";
    public static final String TOOLS_MPOS_LIST = BASE_URL + "api/tools-mpos-list";
    public static final String TOOLS_NUM = BASE_URL + "api/tools-num";
    public static final String TOOLS_SN_CODE = BASE_URL + "api/tools-sn-code";
    public static final String TOOL_LIST = BASE_URL + "api/tool-list";
    public static final String TOOL_MODELS = BASE_URL + "api/tool-models";
    public static final String TRADING_PROFIT_LIST = BASE_URL + "api/trading-profit-list";
    public static final String TRADING_PROFIT_STATISTICS = BASE_URL + "api/trading-profit-statistics";
    /**
     * The three TRANSACTION_ANALYSIS constants differ only in their last segment, chart, list or
     * num; the ACTIVITY_RATE group above uses the same three endings.
     */
    public static final String TRANSACTION_ANALYSIS_CHART = BASE_URL + "api/transaction-analysis-chart";
    public static final String TRANSACTION_ANALYSIS_LIST = BASE_URL + "api/transaction-analysis-list";
    public static final String TRANSACTION_ANALYSIS_NUM = BASE_URL + "api/transaction-analysis-num";
    public static final String TRANSACTION_CHILD_LIST = BASE_URL + "api/transaction-child-list";
    public static final String TRANSACTION_COUNT = BASE_URL + "api/transaction-count";
    public static final String TRANSACTION_CURVE_DATA = BASE_URL + "api/transaction-curve-data";
    /**
     * TRANSACTION_LIST and transactionListUrl near the end are two addresses, transaction-list and
     * transaction-list-url; the lower-case name is not a second spelling of this one.
     */
    public static final String TRANSACTION_LIST = BASE_URL + "api/transaction-list";
    public static final String TRANSFER_MACHINES = BASE_URL + "api/transfer-machines";
    public static final String TRANSFER_MACHINE_LIST = BASE_URL + "api/transfer-machine-list";
    /**
     * Seven UNBIND constants follow; UNBIND is the bare path and the others add one or two
     * hyphenated words, each a complete address. CANCEL_UNBIND earlier in the order is yet another
     * path.
     */
    public static final String UNBIND = BASE_URL + "api/unbind";
    public static final String UNBIND_CHECK = BASE_URL + "api/unbind-check";
    public static final String UNBIND_LIST = BASE_URL + "api/unbind-list";
    public static final String UNBIND_RECORDS = BASE_URL + "api/unbind-records";
    public static final String UNBIND_RESEND_SMS = BASE_URL + "api/unbind-resend-sms";
    public static final String UNBIND_SEND_SMS = BASE_URL + "api/unbind-send-sms";
    public static final String UNBIND_SUBMIT = BASE_URL + "api/unbind-submit";
    public static final String UPDATE_AGENT_COST = BASE_URL + "api/update-agent-cost";
    public static final String UPDATE_APPLY_COST = BASE_URL + "api/update-apply-cost";
    public static final String UPDATE_BANK_CARD = BASE_URL + "api/update-bank-card";
    public static final String UPDATE_RATE = BASE_URL + "api/update-rate";
    /**
     * UPLOAD_IMAGE resolves to api/upload-image, whereas uploadImage in the upgrade group resolves
     * to api/upgrade/upload-image; the two names differ only in case and word style, so an import
     * mix-up sends an image to the other address.
     */
    public static final String UPLOAD_IMAGE = BASE_URL + "api/upload-image";
    public static final String USER_INFO = BASE_URL + "api/user-info";
    public static final String USER_INFO_URL = BASE_URL + "api/user-info-url";
    /** Permission switches of the user (auth list). */
    public static final String V1 = BASE_URL + "api/v1";
    public static final String VERSION = BASE_URL + "api/version";
    public static final String VERSION_CHECK = BASE_URL + "api/version-check";
    public static final String WALLET = BASE_URL + "api/wallet";
    public static final String WALLET_DETAILS = BASE_URL + "api/wallet-details";
    public static final String WALLET_INFO = BASE_URL + "api/wallet-info";
    public static final String WALLET_LIST = BASE_URL + "api/wallet-list";
    public static final String WHITE_MERCHANT = BASE_URL + "api/white-merchant";
    /**
     * WITHDRAWAL_DETAIL and WITHDRAWAL_DETAILS differ by a single trailing s in both name and
     * path, so they are two addresses and autocompletion can easily pick the wrong one.
     */
    public static final String WITHDRAWAL_DETAIL = BASE_URL + "api/withdrawal-detail";
    public static final String WITHDRAWAL_DETAILS = BASE_URL + "api/withdrawal-details";
    public static final String WITHDRAWAL_FEE_LIST = BASE_URL + "api/withdrawal-fee-list";
    public static final String WITHDRAWAL_FEE_STATISTICS = BASE_URL + "api/withdrawal-fee-statistics";
    public static final String WITHDRAWAL_NOW = BASE_URL + "api/withdrawal-now";
    public static final String WITHDRAWAL_RECORD_LIST = BASE_URL + "api/withdrawal-record-list";
    public static final String WITHDRAWAL_RESULT = BASE_URL + "api/withdrawal-result";
    /**
     * The four lower-case constants sort after the capitals because lower-case letters come later
     * in ASCII; they are built the same way, BASE_URL plus api/ and a hyphenated path.
     */
    public static final String directMerchantCount = BASE_URL + "api/direct-merchant-count";
    public static final String merchantList = BASE_URL + "api/merchant-list";
    public static final String transactionDetailsUrl = BASE_URL + "api/transaction-details";
    public static final String transactionListUrl = BASE_URL + "api/transaction-list-url";

    // Merchant upgrade (MerchantUpgradeActivity).
    public static final String uploadImage = BASE_URL + "api/upgrade/upload-image";
    /**
     * The upgrade constants insert an extra upgrade/ segment, so each resolves under api/upgrade/;
     * getAreaList is api/upgrade/area-list and differs from AREA_LIST, which is api/area-list.
     */
    public static final String submitUpgrade = BASE_URL + "api/upgrade/submit";
    public static final String getAreaList = BASE_URL + "api/upgrade/area-list";
    /**
     * queryBankFilial resolves under the upgrade path, apart from BANK_BRANCH_LIST and
     * BANK_INFO_URL at the top level.
     */
    public static final String queryBankFilial = BASE_URL + "api/upgrade/bank-filial";
    public static final String uploadLicense = BASE_URL + "api/upgrade/upload-license";
}
