package com.torsano.accesscontrol.callback;

/**
 * What an open-door run reports. TRIGGER only says that a door was chosen and the connection
 * starts; every other value ends the run.
 */
public enum Notice {
    SUCCESS,
    PLEASE_RETRY_AFTER_NEAR_THE_DOOR,
    BE_TOO_FAR_AWAY,
    EMPTY_CONFIG,
    LOSE_AREA_UNMATCHED,
    BLE_ERROR,
    NO_OPEN_DEVICE,
    LOSE_UNAUTHORIZED,
    OPERATE_OVERTIME,
    NO_FOUND_DEVICE,
    TASK_ALREADY_START,
    NO_INIT_USER,
    EMPTY_AUTH_CONFIG,
    TRIGGER
}
