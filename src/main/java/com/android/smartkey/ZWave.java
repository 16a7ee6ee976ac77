/*
 * Holds the Z-Wave byte codes and string names that the app uses: frame bytes, serial function
 * ids, command classes and commands, device type codes, manufacturer ids and callback or function
 * names. It also supplies static helpers that turn bytes into hex text and back, pack ints
 * big-endian, compute the XOR frame checksum, and map type and status codes to display strings.
 * The shared static list aList holds one map per device, keyed by the TAG_ strings. setDeviceName,
 * setDeviceData, setDeviceDataByJSONString and getDeviceData find an entry by comparing the
 * hashCode of its stored nodeID with the given id. Those four methods need aList to be filled
 * first with maps that carry a nodeID and the tags being read.
 */
package com.android.smartkey;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ZWave {

	// Frameid
	final static byte SOF = 0x01;
	final static byte ACK = 0x06;
	final static byte NAK = 0x15;
	final static byte CAN = 0x18;
	/**
	 * RESPONSE has the same value as SOF, so the meaning of 0x01 depends on which byte of a frame
	 * is being examined.
	 */
	final static byte REQUEST = 0x00;
	final static byte RESPONSE = 0x01;

	// Callback String
	final static String CALLBACK_AListReady = "AListReady ";
	final static String CALLBACK_InclusionStatus = "InclusionStatus";
	final static String CALLBACK_setDeviceData = "setDeviceData";
	final static String CALLBACK_onReceviceNotification = "onReceviceNotification";

	// Function Call String
	final static String FUNC_ZW_Exclusion = "ZW_Exclusion";
	/**
	 * These function names are plain strings matched by exact text, so a changed letter or space
	 * breaks the match.
	 */
	final static String FUNC_ZW_Inclusion = "ZW_Inclusion";
	final static String FUNC_ZW_CancelInclusion = "ZW_CancelInclusion";
	final static String FUNC_ZW_CancelExclusion = "ZW_CancelExclusion";
	final static String FUNC_ZW_SendData = "ZW_SendData";
	final static String FUNC_ZW_Reset = "ZW_Reset";
	final static String FUNC_GetZWaveSystemInformation = "GetZWaveSystemInformation";
	final static String FUNC_InitializeService = "InitializeService";
	public final static String FUNC_ZW_setConfiguration = "ZW_setConfiguration";

	// U-TCP Request
	final static byte FUNC_TCPIP_READY = 0x0C;
	/**
	 * All function-id bytes in this group are distinct, so every one of them can be a case label
	 * in a single switch on a frame's function byte.
	 */
	final static byte FUNC_ID_TCP_CONNECTION_CLOSE = 0x00;
	final static byte FUNC_ID_USB_READY = 0x01;
	final static byte FUNC_ID_SERIAL_API_GET_INIT_DATA = 0x02;
	final static byte FUNC_ID_SERIAL_API_APPL_NODE_INFORMATION = 0x03;
	final static byte FUNC_ID_APPLICATION_COMMAND_HANDLER = 0x04;
	final static byte FUNC_ID_ZW_GET_CONTROLLER_CAPABILITIES = 0x05;
	final static byte FUNC_ID_SERIAL_API_SET_TIMEOUTS = 0x06;
	final static byte FUNC_ID_SERIAL_API_GET_CAPABILITIES = 0x07;
	final static byte FUNC_ID_ZW_GET_VERSION = 0x15;
	final static byte FUNC_ID_ZW_SEND_DATA = 0x13;
	final static byte FUNC_ID_ZW_GET_NODE_PROTOCOL_INFO = 0x41;
	final static byte FUNC_ID_ZW_SET_DEFAULT = 0x42;
	final static byte FUNC_ID_ZW_ASSIGN_RETURN_ROUTE = 0x46;
	final static byte FUNC_ID_ZW_DELETE_RETURN_ROUTE = 0x47;
	final static byte FUNC_ID_ZW_CREATE_NEW_PRIMARY = 0x4C;
	final static byte FUNC_ID_ZW_CONTROLLER_CHANGE = 0x4D;
	final static byte FUNC_ID_ZW_ADD_NODE_TO_NETWORK = 0x4A;
	final static byte FUNC_ID_ZW_REMOVE_NODE_FROM_NETWORK = 0x4B;
	final static byte FUNC_ID_ZW_APPLICATION_CONTROLLER_UPDATE = 0x49;
	final static byte FUNC_ID_ZW_SET_LEARN_MODE = 0x50;
	final static byte FUNC_ID_ZW_ASSIGN_SUC_RETURN_ROUTE = 0x51;
	final static byte FUNC_ID_ZW_ENABLE_SUC = 0x52;
	final static byte FUNC_ID_ZW_REQUEST_NETWORK_UPDATE = 0x53;
	final static byte FUNC_ID_ZW_SET_SUC_NODE_ID = 0x54;
	final static byte FUNC_ID_ZW_DELETE_SUC_RETURN_ROUTE = 0x55;
	final static byte FUNC_ID_ZW_GET_SUC_NODE_ID = 0x56;
	final static byte FUNC_ID_MEMORY_GET_ID = 0x20;

	// Z wave Function
	final static byte ZW_SUC_UPDATE_DONE = 0;
	/**
	 * The SUC results run 0 through 6 with no gaps.
	 */
	final static byte ZW_SUC_UPDATE_ABORT = 1;
	final static byte ZW_SUC_UPDATE_WAIT = 2;
	final static byte ZW_SUC_UPDATE_DISABLED = 3;
	final static byte ZW_SUC_UPDATE_OVERFLOW = 4;
	final static byte ZW_SUC_SET_SUCCESSED = 5;
	final static byte ZW_SUC_SET_FAILED  = 6;
	
	
	/**
	 * The transmit-complete codes skip 3, so a switch over them has no case for that value.
	 */
	final static byte TRANSMIT_COMPLETE_OK = 0;
	final static byte TRANSMIT_COMPLETE_NO_ACK = 1;
	final static byte TRANSMIT_COMPLETE_FAIL = 2;
	final static byte TRANSMIT_COMPLETE_NOROUTE = 4;

	/**
	 * Each transmit option is a single bit, so options can be OR-ed into one byte. For example,
	 * TRANSMIT_OPTION_ACK | TRANSMIT_OPTION_AUTO_ROUTE gives 5.
	 */
	final static byte TRANSMIT_OPTION_ACK = 1;
	final static byte TRANSMIT_OPTION_LOW_POWER = 2;
	final static byte TRANSMIT_OPTION_AUTO_ROUTE = 4;

	/**
	 * Public and mutable, so any class can set it. The CONTROLLER_ constants below are single-bit
	 * masks (1, 2, 4, 8, 0x10), so one flag is tested with &, e.g. ControllerType &
	 * CONTROLLER_IS_SECONDARY.
	 */
	public static byte ControllerType;
	final static byte CONTROLLER_IS_SECONDARY = 1;
	final static byte CONTROLLER_ON_OTHER_NETWORK = 2;
	final static byte CONTROLLER_NODEID_SERVER_PRESENT = 4;
	final static byte CONTROLLER_IS_REAL_PRIMARY = 8;
	final static byte CONTROLLER_IS_SUC = 0x10;

	/**
	 * Add-node modes. ADD_NODE_STOP (0x05) has the same value as REMOVE_NODE_STOP further down.
	 */
	final static byte ADD_NODE_ANY = 0x01;
	final static byte ADD_NODE_CONTROLLER = 0x02;
	final static byte ADD_NODE_SLAVE = 0x03;
	final static byte ADD_NODE_EXISTING = 0x04;
	final static byte ADD_NODE_STOP = 0x05;
	final static byte ADD_NODE_STOP_FAILED = 0x06;

	/**
	 * status2String reads these seven statuses when action is 1.
	 */
	final static byte ADD_NODE_STATUS_LEARN_READY = 0x01;
	final static byte ADD_NODE_STATUS_NODE_FOUND = 0x02;
	final static byte ADD_NODE_STATUS_ADDING_SLAVE = 0x03;
	final static byte ADD_NODE_STATUS_ADDING_CONTROLLER = 0x04;
	final static byte ADD_NODE_STATUS_PROTOCOL_DONE = 0x05;
	final static byte ADD_NODE_STATUS_DONE = 0x06;
	final static byte ADD_NODE_STATUS_FAILED = 0x07;

	final static byte REMOVE_NODE_ANY = 0x01;
	final static byte REMOVE_NODE_CONTROLLER = 0x02;
	final static byte REMOVE_NODE_SLAVE = 0x03;

	final static byte REMOVE_NODE_STATUS_LEARN_READY = 0x01;
	final static byte REMOVE_NODE_STATUS_NODE_FOUND = 0x02;
	final static byte REMOVE_NODE_STATUS_REMOVING_SLAVE = 0x03;
	final static byte REMOVE_NODE_STATUS_REMOVING_CONTROLLER = 0x04;
	/**
	 * The remove statuses skip 0x05, so status2String returns the unknown text for 0x05 when
	 * action is 0.
	 */
	final static byte REMOVE_NODE_STATUS_DONE = 0x06;
	final static byte REMOVE_NODE_STATUS_FAILED = 0x07;
	
	final static byte REMOVE_NODE_STOP=0x05;
	
	final static byte NO_NODES_INCUDED = 0x20;

	final static byte NODE_VAL_REPORT = 0x0A;
	final static byte NODE_STA_REPORT = 0x0B;
	/**
	 * Equal to NODE_STA_REPORT (0x0B), so only one of the two can be a case label in the same
	 * switch.
	 */
	final static byte NODE_STATUS_REPORT = 0x0B;

	final static String ZW_Network = "Z-Wave network";

	// Z-Wave Command Class
	final static byte COMMAND_CLASS_BASIC = 0x20;
	final static byte COMMAND_CLASS_SWITCH_BINARY = 0x25;
	final static byte COMMAND_CLASS_SWITCH_MULTILEVEL = 0x26;
	final static byte COMMAND_CLASS_SWITCH_ALL = 0x27;
	final static byte COMMAND_CLASS_SENSOR_BINARY = 0x30;
	final static byte COMMAND_CLASS_SENSOR_MULTILEVEL = 0x31;
	final static byte COMMAND_CLASS_METER_V3 = 0x32;
	final static byte COMMAND_CLASS_THERMOSTAT_SETPOINT = 0x43;
	/**
	 * The V2 names share their class byte with V1 (0x43 here, 0x70 for configuration), so the
	 * class byte alone does not tell the version.
	 */
	final static byte COMMAND_CLASS_THERMOSTAT_SETPOINT_V2 = 0x43;
	final static byte COMMAND_CLASS_CONFIGURATION = 0x70;
	final static byte COMMAND_CLASS_CONFIGURATION_V2 = 0x70;
	final static byte COMMAND_CLASS_MANUFACTURER_SPECIFIC = 0x72;
	/**
	 * Values above 0x7F need the (byte) cast and are stored negative: 0x84 becomes -124. Compare
	 * them against raw signed frame bytes, not against unsigned ints such as b & 0xFF.
	 */
	final static byte COMMAND_CLASS_WAKE_UP = (byte) 0x84;
	final static byte COMMAND_CLASS_ASSOCIATION = (byte) 0x85;
	final static byte COMMAND_CLASS_VERSION = (byte) 0x86;
	final static byte COMMAND_CLASS_MULTI_CHANNEL = 0x60;
	final static byte COMMAND_CLASS_MULTI_CHANNEL_ASSOCIATION = (byte) 0x8E;
	final static byte COMMAND_CLASS_PROPRIETARY = (byte) 0x88;
	final static byte COMMAND_CLASS_BATTERY = (byte) 0x80;

	final static byte COMMAND_CLASS_DOOR_LOCK = 0x62;
	final static byte COMMAND_CLASS_USER_CODE = 0x63;
	final static byte COMMAND_CLASS_LOCK = 0x76;
	final static byte COMMAND_CLASS_DOOR_LOCK_LOGGING = 0x4C;

	final static byte COMMAND_APPLICATION_STATUS = 0x22;

	final static byte APPLICATION_STATUS_VERSION = 0x01;
	/**
	 * APPLICATION_STATUS_VERSION and APPLICATION_BUSY both equal 0x01, so a byte of 1 has to be
	 * read in the context of its position.
	 */
	final static byte APPLICATION_BUSY = 0x01;
	final static byte APPLICATION_REJECTED_REQUEST = 0x02;

	final static byte APPLICATION_NODEINFO_NOT_LISTENING = 0x00;
	final static byte APPLICATION_NODEINFO_LISTENING = 0x01;
	final static byte APPLICATION_NODEINFO_OPTIONAL_FUNCTIONALITY = 0x02;

	/**
	 * These tags are the keys of the maps in aList and of the JSON read by
	 * setDeviceDataByJSONString. setDeviceName writes the literal "Name", which is the same text
	 * as TAG_Name.
	 */
	final static String TAG_COMMAND = "COMMAND";
	final static String TAG_Security = "Security";
	final static String TAG_Status = "Status";
	final static String TAG_UUID = "UUID";
	final static String TAG_AUTHUUID = "AUTHUUID";
	final static String TAG_Network = "Network";
	final static String TAG_Data = "Data";
	final static String TAG_Name = "Name";
	final static String TAG_Value = "Value";
	final static String TAG_nodeID = "nodeID";
	final static String TAG_COMMAND_CLASS = "COMMAND_CLASS";
	final static String TAG_V1 = "V1";
	final static String TAG_V2 = "V2";
	final static String TAG_tyGENERIC = "tyGENERIC";
	final static String TAG_tySPECIFIC = "tySPECIFIC";
	final static String TAG_tyBASIC = "tyBASIC";
	final static String TAG_Capability = "Capability";
	final static String TAG_URL = "URL";

	final static String FUNC_getMyGateway = "getMyGateway";
	public final static String FUNC_setMyGateway = "setMyGateway";
	final static String FUNC_getMyGatewayName = "getMyGatewayName";
	final static String FUNC_setMyGatewayName = "setMyGatewayName";
	/**
	 * The value ends with a space, and that space is part of the name any exact comparison has to
	 * match.
	 */
	final static String FUNC_getNetworkName = "getNetworkName ";
	final static String FUNC_setNetworkName = "setNetworkName";
	final static String FUNC_getDevices = "getDevices";
	final static String FUNC_getNetworkDevices = "getNetworkDevices";
	final static String FUNC_getRemoteGatewayID = "getRemoteGatewayID";
	final static String FUNC_setRemoteGatewayID = "setRemoteGatewayID";
	final static String FUNC_setDeviceName = "setDeviceName";
	final static String FUNC_getServerUrl = "getServerUrl";
	final static String FUNC_setServerUrl = "setServerUrl";
	final static String FUNC_getUsername = "getUsername";
	final static String FUNC_getPassword = "getPassword";
	final static String FUNC_createGatewayObject = "createGatewayObject";
	final static String FUNC_startNetworksRequest = "startNetworksRequest";
	
	/**
	 * Public, unlike most names here, so other packages can refer to it.
	 */
	public final static String FUNC_getALIST= "getALIST";

	final static byte SWITCH_BINARY_VERSION = 0x01;
	final static byte SWITCH_BINARY_SET = 0x01;
	final static byte SWITCH_BINARY_GET = 0x02;
	final static byte SWITCH_BINARY_REPORT = 0x03;

	final static byte SWITCH_MULTILEVEL_VERSION = 0x01;
	final static byte SWITCH_MULTILEVEL_VERSION_V2 = 0x02;
	final static byte SWITCH_MULTILEVEL_SET = 0x01;
	final static byte SWITCH_MULTILEVEL_GET = 0x02;
	final static byte SWITCH_MULTILEVEL_REPORT = 0x03;

	final static byte SWITCH_ALL_VERSION = 1;
	final static byte SWITCH_ALL_SET = 1;
	final static byte SWITCH_ALL_GET = 2;
	final static byte SWITCH_ALL_REPORT = 3;
	final static byte SWITCH_ALL_ON = 4;
	final static byte SWITCH_ALL_OFF = 5;

	final static byte SENSOR_BINARY_VERSION = 1;
	final static byte SENSOR_BINARY_GET = 2;
	final static byte SENSOR_BINARY_REPORT = 3;

	final static byte SENSOR_MULTILEVEL_VERSION = 1;
	final static byte SENSOR_MULTILEVEL_GET = 4;
	final static byte SENSOR_MULTILEVEL_REPORT = 5;

	final static byte METER_VERSION_V2 = 2;
	final static byte METER_VERSION_V3 = 3;
	final static byte METER_GET_V3 = 1;
	final static byte METER_REPORT_V3 = 2;
	final static byte METER_SUPPORTED_GET_V3 = 3;
	final static byte METER_SUPPORTED_REPORT_V3 = 4;
	final static byte METER_RESET_V3 = 5;

	final static byte SCALE_ELECTRIC_METER_KWHA = 0;
	final static byte SCALE_ELECTRIC_METER_KVAH = 1;
	final static byte SCALE_ELECTRIC_METER_W = 2;
	final static byte SCALE_ELECTRIC_METER_PLUSE = 3;
	final static byte SCALE_ELECTRIC_METER_V = 4;
	final static byte SCALE_ELECTRIC_METER_A = 5;
	final static byte SCALE_ELECTRIC_METER_PF = 6;
	final static byte SCALE_ELECTRIC_METER_RESERVED = 7;

	final static byte THERMOSTAT_SETPOINT_VERSION = 1;
	final static byte THERMOSTAT_SETPOINT_SET = 1;
	final static byte THERMOSTAT_SETPOINT_GET = 2;
	final static byte THERMOSTAT_SETPOINT_REPORT = 3;
	final static byte THERMOSTAT_SETPOINT_SUPPORTED_GET = 4;
	final static byte THERMOSTAT_SETPOINT_SUPPORTED_REPORT = 5;
	final static byte THERMOSTAT_SETPOINT_TYPE_HEATING_1 = 1;
	final static byte THERMOSTAT_SETPOINT_TYPE_COOLING_1 = 2;
	final static byte THERMOSTAT_SETPOINT_TYPE_FURNACE = 7;
	final static byte THERMOSTAT_SETPOINT_TYPE_DRY_AIR = 8;
	final static byte THERMOSTAT_SETPOINT_TYPE_MOIST_AIR = 9;

	final static byte CONFIGURATION_VERSION = 1;
	final static byte CONFIGURATION_SET = 4;
	final static byte CONFIGURATION_GET = 5;
	final static byte CONFIGURATION_REPORT = 6;
	final static byte CONFIGURATION_SIZE_MASK = 0x07;

	final static byte MANUFACTURER_SPECIFIC_VERSION = 1;
	final static byte MANUFACTURER_SPECIFIC_GET = 4;
	final static byte MANUFACTURER_SPECIFIC_REPORT = 5;

	final static byte BASIC_VERSION = 1;
	final static byte BASIC_SET = 0x01;
	final static byte BASIC_GET = 0x02;
	final static byte BASIC_REPORT = 0x03;
	final static byte BASIC_COMMAND = 0x0D;

	final static byte LOCK_VERSION = 1;
	final static byte LOCK_SET = 0x01;
	final static byte LOCK_GET = 0x02;
	final static byte LOCK_REPORT = 0x03;

	/**
	 * These door-lock fields are static but not final, so they are not compile-time constants,
	 * cannot be case labels in a switch, and can be reassigned at runtime.
	 */
	static byte DOOR_LOCK_LOGGING_VERSION = 1;
	static byte DOOR_LOCK_LOGGING_RECORDS_SUPPORTED_GET = 1;
	static byte DOOR_LOCK_LOGGING_RECORDS_SUPPORTED_REPORT = 2;
	static byte RECORD_GET = 3;
	static byte RECORD_REPORT = 4;

	static byte DOOR_LOCK_VERSION = 1;
	static byte DOOR_LOCK_OPERATION_SET = 1;
	static byte DOOR_LOCK_OPERATION_GET = 2;
	static byte DOOR_LOCK_OPERATION_REPORT = 3;
	static byte DOOR_LOCK_CONFIGURATION_SET = 4;
	static byte DOOR_LOCK_CONFIGURATION_GET = 5;
	static byte DOOR_LOCK_CONFIGURATION_REPORT = 6;

	final static byte WAKE_UP_VERSION = 1;
	final static byte WAKE_UP_INTERVAL_SET = 4;
	final static byte WAKE_UP_INTERVAL_GET = 5;
	final static byte WAKE_UP_INTERVAL_REPORT = 6;
	final static byte WAKE_UP_NOTIFICATION = 7;
	final static byte WAKE_UP_NO_MORE_INFORMATION = 8;
	
	/**
	 * MULTI_INSTANCE_ commands 0x04–0x06 and MULTI_CHANNEL_ commands 0x07–0x0D do not overlap, so
	 * one switch on the command byte can hold both sets.
	 */
	final static byte MULTI_CHANNEL_VERSION = 2;
	final static byte MULTI_CHANNEL_END_POINT_GET = 0x07;
	final static byte MULTI_CHANNEL_END_POINT_REPORT = 0x08;
	final static byte MULTI_CHANNEL_CAPABILITY_GET = 0x09;
	final static byte MULTI_CHANNEL_CAPABILITY_REPORT = 0x0A;
	final static byte MULTI_CHANNEL_END_POINT_FIND = 0x0B;
	final static byte MULTI_CHANNEL_END_POINT_FIND_REPORT = 0x0C;
	final static byte MULTI_CHANNEL_CMD_ENCAP = 0x0D;
	final static byte MULTI_INSTANCE_GET = 0x04;
	final static byte MULTI_INSTANCE_REPORT = 0x05;
	final static byte MULTI_INSTANCE_CMD_ENCAP = 0x06;
	final static byte MULTI_CHANNEL_ASSOCIATION_VERSION = 2;
	
	
	final static byte PROPRIETARY_VERSION = 0x01;
	final static byte PROPRIETARY_SET = 0x01;
	final static byte PROPRIETARY_GET = 0x02;
	final static byte PROPRIETARY_REPORT = 0x03;
	final static byte PROPRIETARY_COMMAND = 0x0E;
	
	final static byte BATTERY_VERSION = 0x01;
	final static byte BATTERY_GET = 0x02;
	final static byte BATTERY_REPORT = 0x03;

	
	/**
	 * GenericType2String and SpecificType2String switch on these codes. 0xFF needs the byte cast
	 * and matches a raw byte of -1.
	 */
	final static byte GENERIC_TYPE_GENERIC_CONTROLLER = 0x01;
	final static byte GENERIC_TYPE_STATIC_CONTROLLER = 0x02;
	final static byte GENERIC_TYPE_AV_CONTROL_POINT = 0x03;
	final static byte GENERIC_TYPE_DISPLAY = 0x06;
	final static byte GENERIC_TYPE_GARAGE_DOOR = 0x07;
	final static byte GENERIC_TYPE_THERMOSTAT = 0x08;
	final static byte GENERIC_TYPE_WINDOW_COVERING = 0x09;
	final static byte GENERIC_TYPE_REPEATER_SLAVE = 0x0F;
	final static byte GENERIC_TYPE_SWITCH_BINARY = 0x10;
	final static byte GENERIC_TYPE_SWITCH_MULTILEVEL = 0x11;
	final static byte GENERIC_TYPE_SWITCH_REMOTE = 0x12;
	final static byte GENERIC_TYPE_SWITCH_TOGGLE = 0x13;
	final static byte GENERIC_TYPE_SENSOR_BINARY = 0x20;
	final static byte GENERIC_TYPE_SENSOR_MULTILEVEL = 0x21;
	final static byte GENERIC_TYPE_WATER_CONTROL = 0x22;
	final static byte GENERIC_TYPE_METER_PULSE = 0x30;
	final static byte GENERIC_TYPE_METER = 0x31;
	final static byte GENERIC_TYPE_ENTRY_CONTROL = 0x40;
	final static byte GENERIC_TYPE_SEMI_INTEROPERABLE = 0x50;
	final static byte GENERIC_TYPE_SENSOR_MULTILEVEL_SWITCH_BINARY = 0x60;
	final static byte GENERIC_TYPE_NON_INTEROPERABLE = (byte) 0xFF;

	/**
	 * Specific type values restart at 0x01 under each generic type, so a specific byte means
	 * nothing without its generic byte. For example, 0x01 is "Door Lock" under 0x40 but "Simple
	 * Display" under 0x06.
	 */
	final static byte SPECIFIC_TYPE_NOT_USED = 0x00;

	// 0x01 Generic Type : GENERIC_TYPE_GENERIC_CONTROLLER
	final static byte SPECIFIC_TYPE_PORTABLE_REMOTE_CONTROLLER = 0x01;
	final static byte SPECIFIC_TYPE_PORTABLE_SCENE_CONTROLLER = 0x02;

	// 0x02 Generic Type : GENERIC_TYPE_STATIC_CONTROLLER
	final static byte SPECIFIC_TYPE_PC_CONTROLLER = 0x01;
	final static byte SPECIFIC_TYPE_SCENE_CONTROLLER = 0x02;

	// Generic Type : GENERIC_TYPE_AV_CONTROL_POINT
	final static byte SPECIFIC_TYPE_NETWORKED = 0x01; // 0x03
	final static byte SPECIFIC_TYPE_UPNP = 0x02;
	final static byte SPECIFIC_TYPE_TV = 0x03;
	final static byte SPECIFIC_TYPE_SATELLITE_RECEIVER = 0x04;
	final static byte SPECIFIC_TYPE_CABLE_CONVERTER = 0x05;
	final static byte SPECIFIC_TYPE_VCR = 0x06;
	final static byte SPECIFIC_TYPE_DIGITAL_VIDEO_DISCS = 0x07;
	final static byte SPECIFIC_TYPE_LASER_DISK_PLAYER = 0x08;
	final static byte SPECIFIC_TYPE_VIDEO_ACCESSORIES = 0x09;
	final static byte SPECIFIC_TYPE_AUDIO_AMP = 0x0A;
	final static byte SPECIFIC_TYPE_AUDIO_AMP_TUNER = 0x0B;
	final static byte SPECIFIC_TYPE_CD_PLAYERS = 0x0C;
	final static byte SPECIFIC_TYPE_AUDIO_CASETTE_DECK = 0x0D;
	final static byte SPECIFIC_TYPE_DIGITAL_AUDIO_TAPE = 0x0E;
	final static byte SPECIFIC_TYPE_MISC_AUDIO = 0x0F;
	final static byte SPECIFIC_TYPE_PHONOGRAPH = 0x10;

	// Generic Type : GENERIC_TYPE_DISPLAY
	final static byte SPECIFIC_TYPE_SIMPLE_DISPLAY = 0x01; // 0x06

	// Generic Type : GENERIC_TYPE_GARAGE_DOOR
	final static byte SPECIFIC_TYPE_SIMPLE_GARAGE_DOOR = 0x01; // 0x07

	// Generic Type : GENERIC_TYPE_THERMOSTAT
	final static byte SPECIFIC_TYPE_THERMOSTAT_HEATING = 0x01; // 0x08
	final static byte SPECIFIC_TYPE_THERMOSTAT_GENERAL = 0x02;
	final static byte SPECIFIC_TYPE_SETBACK_SCHEDULE_THERMOSTAT = 0x03;
	final static byte SPECIFIC_TYPE_SETPOINT_THERMOSTAT = 0x04;
	final static byte SPECIFIC_TYPE_SETBACK_THERMOSTAT = 0x05;
	final static byte SPECIFIC_TYPE_THERMOSTAT_GENERAL_V2 = 0x06;

	// Generic Type : GENERIC_TYPE_WINDOW_COVERING
	final static byte SPECIFIC_TYPE_SIMPLE_WINDOW_COVERING = 0x01; // 0x09

	// Generic Type : GENERIC_TYPE_REPEATER_SLAVE
	final static byte SPECIFIC_TYPE_REPEATER_SLAVE = 0x01; // 0x0F

	// Generic Type : GENERIC_TYPE_SWITCH_BINARY
	final static byte SPECIFIC_TYPE_POWER_SWITCH_BINARY = 0x01; // 0x10
	final static byte SPECIFIC_TYPE_SCENE_SWITCH_BINARY_DIS = 0x02;
	final static byte SPECIFIC_TYPE_SCENE_SWITCH_BINARY = 0x03;

	// Generic Type : GENERIC_TYPE_SWITCH_MULTILEVEL
	final static byte SPECIFIC_TYPE_POWER_SWITCH_MULTILEVEL = 0x01; // 0x11
	final static byte SPECIFIC_TYPE_SCENE_SWITCH_MULTILEVEL_DIS = 0x02;
	final static byte SPECIFIC_TYPE_MOTOR_MULTIPOSITION = 0x03;
	final static byte SPECIFIC_TYPE_SCENE_SWITCH_MULTILEVEL = 0x04;

	// Generic Type : GENERIC_TYPE_SWITCH_REMOTE
	final static byte SPECIFIC_TYPE_SWITCH_REMOTE_BINARY = 0x01; // 0x12
	final static byte SPECIFIC_TYPE_SWITCH_REMOTE_MULTILEVEL = 0x02;
	final static byte SPECIFIC_TYPE_SWITCH_REMOTE_TOGGLE_BINARY = 0x03;
	final static byte SPECIFIC_TYPE_SWITCH_REMOTE_TOGGLE_MULTILEVEL = 0x04;

	// Generic Type : GENERIC_TYPE_SWITCH_TOGGLE
	final static byte SPECIFIC_TYPE_SWITCH_TOGGLE_BINARY = 0x01; // 0x13
	final static byte SPECIFIC_TYPE_SWITCH_TOGGLE_MULTILEVEL = 0x02;

	// Generic Type : GENERIC_TYPE_SENSOR_BINARY
	final static byte SPECIFIC_TYPE_ROUTING_SENSOR_BINARY = 0x01; // 0x20

	// Generic Type : GENERIC_TYPE_SENSOR_MULTILEVEL
	final static byte SPECIFIC_TYPE_ROUTING_SENSOR_MULTILEVEL = 0x01; // 0x21
	final static byte SPECIFIC_TYPE_CHIMNEY_FAN_SENSOR_MULTILEVEL = 0x02;

	// Generic Type : GENERIC_TYPE_WATER_CONTROL
	final static byte SPECIFIC_TYPE_POWER_SHOWER = 0x01; // 0x22

	// Generic Type : GENERIC_TYPE_ENTRY_CONTROL
	final static byte SPECIFIC_TYPE_DOOR_LOCK = 0x01; // 0x40
	final static byte SPECIFIC_TYPE_ADVANCED_DOOR_LOCK = 0x02;
	final static byte SPECIFIC_TYPE_SECURE_KEYPAD_DOOR_LOCK = 0x03;
	final static byte SPECIFIC_TYPE_SECURE_KEYPAD_DOOR_LOCK_DEADBOLT = 0x04;

	// Generic Type : GENERIC_TYPE_SEMI_INTEROPERABLE
	final static byte SPECIFIC_TYPE_ENERGY_PRODUCTION = 0x01; // 0x50

	// Generic Type : GENERIC_TYPE_METER
	final static byte SPECIFIC_TYPE_SIMPLE_METER = 0x01; // 0x31

	// Manufacturer code
	final static int MFG_ID_SIGMA_DESIGNS = 0x000;
	/**
	 * Manufacturer ids are ints, not bytes, because some exceed one byte. They are listed out of
	 * numeric order.
	 */
	final static int MFG_ID_ACT_ADVANCED_CONTROL_TECHNOLOGIES = 0x001;
	final static int MFG_ID_DANFOSS = 0x002;
	final static int MFG_ID_WRAP = 0x003;
	final static int MFG_ID_EXHAUSTO = 0x004;
	final static int MFG_ID_INTERMATIC = 0x005;
	final static int MFG_ID_INTEL = 0x006;
	final static int MFG_ID_VIMAR_CRS = 0x007;
	final static int MFG_ID_WAYNE_DALTON = 0x008;
	final static int MFG_ID_SYLVANIA = 0x009;
	final static int MFG_ID_TECHNIKU = 0x00A;
	final static int MFG_ID_CASAWORKS = 0x00B;
	final static int MFG_ID_HOME_AUTOMATED_LIVING = 0x00D;
	final static int MFG_ID_HOMESEER_TECHNOLOGIES = 0x00C;
	final static int MFG_ID_RESIDENTIAL_CONTROL_SYSTEMS_INC_RCS = 0x0010;
	final static int MFG_ID_ICOM_TECHNOLOGY_BV = 0x0011;
	final static int MFG_ID_TELL_IT_ONLINE = 0x0012;
	final static int MFG_ID_INTERNET_DOM = 0x0013;
	final static int MFG_ID_CYBERHOUSE = 0x0014;
	final static int MFG_ID_CONVERGEX_LTD = 0x000F;
	final static int MFG_ID_POWERLYNX = 0x0016;
	final static int MFG_ID_HITECH_AUTOMATION = 0x0017;
	final static int MFG_ID_BALBOA_INSTRUMENTS = 0x0018;
	final static int MFG_ID_CONTROLTHINK_LC = 0x0019;
	final static int MFG_ID_COOPER_WIRING_DEVICES = 0x001A;
	final static int MFG_ID_ELK_PRODUCTS_INC = 0x001B;
	final static int MFG_ID_INTELLICON = 0x001C;
	final static int MFG_ID_LEVITON = 0x001D;
	final static int MFG_ID_RYHERD_VENTURES = 0x001E;
	final static int MFG_ID_SCIENTIA_TECHNOLOGIES_INC = 0x001F;
	final static int MFG_ID_UNIVERSAL_ELECTRONICS_INC = 0x0020;
	final static int MFG_ID_ZYKRONIX = 0x0021;
	final static int MFG_ID_A1_COMPONENTS = 0x0022;
	final static int MFG_ID_BOCA_DEVICES = 0x0023;
	final static int MFG_ID_LOUDWATER_TECHNOLOGIES_LLC = 0x0025;
	final static int MFG_ID_BULOGICS = 0x0026;
	final static int MFG_ID_ASIA_HEADING = 0x0029;
	final static int MFG_ID_2B_ELECTRONICS = 0x0028;
	final static int MFG_ID_3E_TECHNOLOGIES = 0x002A;
	final static int MFG_ID_ATECH = 0x002B;
	final static int MFG_ID_BESAFER = 0x002C;
	final static int MFG_ID_BROADBAND_ENERGY_NETWORKS_INC = 0x002D;
	final static int MFG_ID_CARRIER = 0x002E;
	final static int MFG_ID_COLOR_KINETICS_INCORPORATED = 0x002F;
	final static int MFG_ID_CYTECH_TECHNOLOGY_PRE_LTD = 0x0030;
	final static int MFG_ID_DESTINY_NETWORKS = 0x0031;
	final static int MFG_ID_DIGITAL_5_INC = 0x0032;
	final static int MFG_ID_ELECTRONIC_SOLUTIONS = 0x0033;
	final static int MFG_ID_ELGEV_ELECTRONICS_LTD = 0x0034;
	final static int MFG_ID_EMBEDIT_A_S = 0x0035;
	final static int MFG_ID_EXCEPTIONAL_INNOVATIONS = 0x0036;
	final static int MFG_ID_FOARD_SYSTEMS = 0x0037;
	final static int MFG_ID_HOME_DIRECTOR = 0x0038;
	final static int MFG_ID_HONEYWELL = 0x0039;
	final static int MFG_ID_INLON_SRL = 0x003A;
	final static int MFG_ID_IR_SEC_SAFETY = 0x003B;
	final static int MFG_ID_LIFESTYLE_NETWORKS = 0x003C;
	final static int MFG_ID_MARMITEK_BV = 0x003D;
	final static int MFG_ID_MARTEC_ACCESS_PRODUCTS = 0x003E;
	final static int MFG_ID_MOTOROLA = 0x003F;
	final static int MFG_ID_NOVAR_ELECTRICAL_DEVICES_AND_SYSTEMS_EDS = 0x0040;
	final static int MFG_ID_OPENPEAK_INC = 0x0041;
	final static int MFG_ID_PRAGMATIC_CONSULTING_INC = 0x0042;
	final static int MFG_ID_SENMATIC_A_S = 0x0043;
	final static int MFG_ID_SEQUOIA_TECHNOLOGY_LTD = 0x0044;
	final static int MFG_ID_SINE_WIRELESS = 0x0045;
	final static int MFG_ID_SMART_PRODUCTS_INC = 0x0046;
	final static int MFG_ID_SOMFY = 0x0047;
	final static int MFG_ID_TWISTHINK = 0x0049;
	final static int MFG_ID_VISUALIZE = 0x004A;
	final static int MFG_ID_WATT_STOPPER = 0x004B;
	final static int MFG_ID_WOODWARD_LABS = 0x004C;
	final static int MFG_ID_XANBOO = 0x004D;
	final static int MFG_ID_ZDATA_LLC = 0x004E;
	final static int MFG_ID_ZWAVE_TECHNOLOGIA = 0x004F;
	final static int MFG_ID_HOMEPRO = 0x0050;
	final static int MFG_ID_LAGOTEK_CORPORATION = 0x0051;
	final static int MFG_ID_TELSEY = 0x0048;
	final static int MFG_ID_TRIDIUM = 0x0055;
	final static int MFG_ID_HOME_AUTOMATED_INC = 0x005B;
	final static int MFG_ID_PULSE_TECHNOLOGIES_ASPALIS = 0x005D;
	final static int MFG_ID_SELUXIT = 0x0069;
	final static int MFG_ID_GOOD_WAY_TECHNOLOGY_CO_LTD = 0x0068;
	final static int MFG_ID_TRICKLESTAR = 0x0066;
	final static int MFG_ID_RS_SCENE_AUTOMATION = 0x0065;
	final static int MFG_ID_REITZGROUPDE = 0x0064;
	final static int MFG_ID_JASCO_PRODUCTS = 0x0063;
	final static int MFG_ID_CYBERTAN_TECHNOLOGY_INC = 0x0067;
	final static int MFG_ID_RARITAN = 0x008E;
	final static int MFG_ID_KAMSTRUP_A_S = 0x0091;
	final static int MFG_ID_MB_TURN_KEY_DESIGN = 0x008F;
	final static int MFG_ID_TEAM_PRECISION_PCL = 0x0089;
	final static int MFG_ID_BENEXT = 0x008A;
	final static int MFG_ID_TRANE_CORPORATION = 0x008B;
	final static int MFG_ID_EKA_SYSTEMS = 0x0087;
	final static int MFG_ID_AEON_LABS = 0x0086;
	final static int MFG_ID_MTC_MAINTRONIC_GERMANY = 0x0083;
	final static int MFG_ID_FORTREZZ_LLC = 0x0084;
	final static int MFG_ID_FAKRO = 0x0085;
	final static int MFG_ID_LOGITECH = 0x007F;
	final static int MFG_ID_MONSTER_CABLE = 0x007E;
	final static int MFG_ID_VERO_DUCO = 0x0080;
	final static int MFG_ID_MERTEN = 0x007A;
	final static int MFG_ID_COOPER_LIGHTING = 0x0079;
	final static int MFG_ID_INNOVUS = 0x0077;
	final static int MFG_ID_HORSTMANN_CONTROLS_LIMITED = 0x0059;
	final static int MFG_ID_HOMEMANAGEABLES_INC = 0x0070;
	final static int MFG_ID_LS_CONTROL = 0x0071;
	final static int MFG_ID_TRICKLESTAR_LTD_FORMER_EMPOWER_CONTROLS_LTD = 0x006B;
	final static int MFG_ID_INGERSOLL_RAND_SCHLAGE = 0x006C;
	/**
	 * This id needs two bytes, which a byte constant could not hold.
	 */
	final static int MFG_ID_REMOTEC_TECHNOLOGY_LTD = 0x5254;
	final static int MFG_ID_CHROMAGIC_TECHNOLOGIES_CORPORATION = 0x1116;
	final static int MFG_ID_VIEWSONIC_CORPORATION = 0x005E;
	final static int MFG_ID_ALARMCOM = 0x0094;
	final static int MFG_ID_QEES = 0x0095;
	final static int MFG_ID_NORTHQ = 0x0096;
	final static int MFG_ID_WINTOP = 0x0097;
	final static int MFG_ID_SAN_SHIH_ELECTRICAL_ENTERPRISE_CO_LTD = 0x0093;
	final static int MFG_ID_EVERSPRING = 0x0060;
	final static int MFG_ID_EXIGENT_SENSORS = 0x009F;
	final static int MFG_ID_CAMEO_COMMUNICATIONS_INC = 0x009C;
	final static int MFG_ID_COVENTIVE_TECHNOLOGIES_INC = 0x009D;
	final static int MFG_ID_GREENWAVE_REALITY_INC = 0x0099;
	final static int MFG_ID_HOME_AUTOMATION_EUROPE = 0x009A;
	final static int MFG_ID_2GIG_TECHNOLOGIES_INC = 0x009B;
	final static int MFG_ID_RADIO_THERMOSTAT_COMPANY_OF_AMERICA_RTC = 0x0098;
	final static int MFG_ID_OMNIMA_LIMITED = 0x0119;
	final static int MFG_ID_TKB_HOME = 0x0118;
	final static int MFG_ID_ABILIA = 0x0117;
	final static int MFG_ID_EVOLVE = 0x0113;
	final static int MFG_ID_ZWAVEME = 0x0115;
	final static int MFG_ID_ECOLINK = 0x011F;
	final static int MFG_ID_CONNECTED_OBJECT = 0x011B;
	final static int MFG_ID_FOXCONN = 0x011D;
	final static int MFG_ID_NAPCO_SECURITY_TECHNOLOGIES_INC = 0x0121;
	final static int MFG_ID_WENZHOU_MTLC_ELECTRIC_APPLIANCES_COLTD = 0x011A;
	final static int MFG_ID_ZONOFF = 0x0120;
	final static int MFG_ID_SECURE_WIRELESS = 0x011E;
	final static int MFG_ID_SMK_MANUFACTURING_INC = 0x0102;
	final static int MFG_ID_DIEHL_AKO = 0x0103;
	final static int MFG_ID_HOMESCENARIO = 0x0162;
	final static int MFG_ID_TKH_GROUP_EMINENT = 0x011C;
	final static int MFG_ID_FIBARGROUP = 0x010F;
	final static int MFG_ID_FROSTDALE = 0x0110;
	final static int MFG_ID_VDA = 0x010A;
	final static int MFG_ID_VISION_SECURITY = 0x0109;
	final static int MFG_ID_THERE_CORPORATION = 0x010C;
	final static int MFG_ID_MITSUMI = 0x0112;
	final static int MFG_ID_POLYCONTROL = 0x010E;
	final static int MFG_ID_AIRLINE_MECHANICAL_CO_LTD = 0x0111;

	// action: 0 = removing a node (exclusion), 1 = adding a node (inclusion)
	public static String status2String(Resources res, byte Status, int action) {

		// Stays as the "unknown" text when action is neither 0 nor 1 or when Status matches no
		// case for that action.
		String statusString = res.getString(R.string.unknow);

		// action 1 reads Status as an add-node status and action 0 as a remove-node status. For
		// example, Status 0x03 gives status_adding_slave under action 1 and status_removing_slave
		// under action 0.
		switch (action) {
		case 1:
			switch (Status) {
			case ADD_NODE_STATUS_LEARN_READY:
				statusString = res.getString(R.string.status_learn_ready);
				break;
			case ADD_NODE_STATUS_NODE_FOUND:
				statusString = res.getString(R.string.status_node_found);
				break;
			case ADD_NODE_STATUS_ADDING_SLAVE:
				statusString = res.getString(R.string.status_adding_slave);
				break;
			case ADD_NODE_STATUS_ADDING_CONTROLLER:
				statusString = res.getString(R.string.status_adding_controller);
				break;
			case ADD_NODE_STATUS_PROTOCOL_DONE:
				statusString = res.getString(R.string.status_protocol_done);
				break;

			case ADD_NODE_STATUS_DONE:
				statusString = res.getString(R.string.status_done);
				break;

			case ADD_NODE_STATUS_FAILED:
				statusString = res.getString(R.string.status_failed);
				break;
			}
			break;

		// The learn-ready, node-found, done and failed statuses share a value and a string
		// resource with their add-node counterparts. Only the removing statuses 0x03 and 0x04 use
		// removal-specific strings.
		case 0:
			switch (Status) {

			case REMOVE_NODE_STATUS_LEARN_READY:
				statusString = res.getString(R.string.status_learn_ready);
				break;

			case REMOVE_NODE_STATUS_NODE_FOUND:

				statusString = res.getString(R.string.status_node_found);
				break;

			case REMOVE_NODE_STATUS_REMOVING_SLAVE:

				statusString = res.getString(R.string.status_removing_slave);
				break;

			case REMOVE_NODE_STATUS_REMOVING_CONTROLLER:
				statusString = res
						.getString(R.string.status_removing_controller);
				break;

			case REMOVE_NODE_STATUS_DONE:
				statusString = res.getString(R.string.status_done);
				break;

			case REMOVE_NODE_STATUS_FAILED:
				statusString = res.getString(R.string.status_failed);
				break;
			}
			break;
		}

		return statusString;
	}

	/**
	 * Appends each byte's two hex digits and a comma, so the result keeps a trailing comma. For
	 * example, {0x01, 0x13} with l = 2 gives "01,13,". l must not exceed h.length, or an
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	public static String toHexString(byte[] h, int l) {
		String tempstr = "";
		for (int i = 0; i < l; i++)
			tempstr += (toHex(h[i])) + ",";
		return tempstr;
	}

	/**
	 * Reads b[0] through b[3] as a big-endian int and ignores any bytes after them. b needs at
	 * least four bytes. For example, {0x00, 0x00, 0x01, 0x02} gives 258.
	 */
	public static int byteArrayToInt(byte[] b) {
		int value = 0;
		for (int i = 0; i < 4; i++) {
			int shift = (4 - 1 - i) * 8;
			// Masking with 0xFF stops sign extension, so (byte)0x80 adds 128 << shift, not a
			// negative value. For i = 0 the shift is 24, which puts b[0] in the top byte.
			value += (b[i] & 0x000000FF) << shift;// 往高位游
		}
		return value;

	}

	/**
	 * The inverse of byteArrayToInt, with the most significant byte first. For example, 258 gives
	 * {0, 0, 1, 2}, and a negative value gives 0xFF (-1) in src[0].
	 */
	public static byte[] intToByteArray(int value) {
		byte[] src = new byte[4];
		src[3] = (byte) (value & 0xFF);
		src[2] = (byte) ((value >> 8) & 0xFF);
		src[1] = (byte) ((value >> 16) & 0xFF);
		src[0] = (byte) ((value >> 24) & 0xFF);
		return src;
	}

	/**
	 * XORs nLength bytes starting at startidx and then inverts the result. For example, bytes
	 * 0x03, 0x00, 0x15 XOR to 0x16, and 0x16 ^ 0xFF is 0xE9. With nLength 0 the result is 0xFF
	 * (-1). startidx + nLength must stay within pData.
	 */
	public static byte CalcuateChecksum(byte[] pData, int startidx, int nLength) {
		int nLoop;
		byte byChecksum = 0;

		for (nLoop = 0; nLoop < nLength; nLoop++) {
			byChecksum ^= pData[startidx + nLoop];
		}
		// The compound ^= narrows the int result back to byte, so no explicit cast is needed.
		byChecksum ^= 0xFF;
		return byChecksum;
	}

	/**
	 * Shared, mutable, static device table. Each map is one device with keys such as nodeID, Name,
	 * Value, Status, V1 and V2. Every method below walks it linearly, and each one expects a
	 * nodeID in every entry.
	 */
	public static List<HashMap<String, Object>> aList = new ArrayList<HashMap<String, Object>>();

	/**
	 * Renames every entry whose nodeID matches, because the loop has no break. An unknown sid
	 * changes nothing.
	 */
	public static void setDeviceName(int sid, String name) {
		for (HashMap<String, Object> map : aList) {
			// For an Integer, hashCode is the int value itself, so this compares node numbers. An
			// entry with no nodeID key yields null here, and the call throws NullPointerException.
			if (sid == map.get("nodeID").hashCode()) {
				map.put("Name", name);
			}
		}
	}

	/**
	 * Writes value under tagname in the first entry with a matching nodeID whose current value
	 * differs, then stops. It returns true only when it wrote. If the value is already equal, it
	 * returns false and nothing is rewritten.
	 */
	public static boolean setDeviceData(int sid, String tagname, int value) {
		boolean isChanged = false;
		for (HashMap<String, Object> map : aList) {
			if (sid == map.get("nodeID").hashCode()
					&& map.get(tagname).hashCode() != value) {
				map.put(tagname, value);
				isChanged = true;
				break;
			}
		}
		return isChanged;
	}

	/**
	 * Parses jstr as a JSON object and copies whichever of Value, Status, V1 and V2 are present
	 * into the first entry with a matching nodeID. It returns true if at least one key was
	 * present, even when the stored value was already the same.
	 */
	public static boolean setDeviceDataByJSONString(String jstr)
			throws JSONException {
		boolean isChanged = false;
		JSONObject jobj = new JSONObject(jstr);
		// getInt throws JSONException when nodeID is missing or not a number, so nothing in aList
		// is touched on that failure.
		int sid = jobj.getInt("nodeID");
		for (HashMap<String, Object> map : aList) {
			if (sid == map.get(TAG_nodeID).hashCode()) {
				if (jobj.has(TAG_Value)) {
					map.put(TAG_Value, jobj.getInt(TAG_Value));
					isChanged = true;
				}
				if (jobj.has(TAG_Status)) {
					map.put(TAG_Status, jobj.getInt(TAG_Status));
					isChanged = true;
				}
				if (jobj.has(TAG_V1)) {
					map.put(TAG_V1, jobj.getInt(TAG_V1));
					isChanged = true;
				}
				if (jobj.has(TAG_V2)) {
					map.put(TAG_V2, jobj.getInt(TAG_V2));
					isChanged = true;
				}

				// Only the first matching entry is updated, unlike setDeviceName, which updates
				// them all.
				break;
			}
		}
		return isChanged;
	}

	/**
	 * Returns the hashCode of the tagname value in the first entry with a matching nodeID, which
	 * for an Integer is its value. It returns 0 when no entry matches, which cannot be told apart
	 * from a stored 0.
	 */
	public static int getDeviceData(int sid, String tagname) {
		int n = 0;
		for (HashMap<String, Object> map : aList) {
			if (sid == map.get("nodeID").hashCode()) {
				n = map.get(tagname).hashCode();
				break;
			}
		}
		return n;
	}

	/**
	 * Shift binds tighter than &, so the high digit is (b >> 4) & 0xF. That masks off the sign
	 * extension: (byte)0xA5 is -91, -91 >> 4 is -6, and -6 & 0xF is 10, giving "A5".
	 */
	public static String toHex(byte b) {
		return "" + "0123456789ABCDEF".charAt(0xf & b >> 4)
				+ "0123456789ABCDEF".charAt(0xf & b);
	}

	/**
	 * Turns pairs of hex digits into bytes, e.g. "0AFF" gives {10, -1}. With an odd length, the
	 * last digit is dropped by the integer division. A non-hex pair makes parseInt throw
	 * NumberFormatException.
	 */
	public static byte[] StringtoBytearray(String str) {

		int length = str.length() / 2;
		byte[] rbytes = new byte[length];
		for (int i = 0; i < length; i++) {
			// The string is consumed from the front: it takes two characters and then drops them,
			// so each pass reads the next pair.
			String strhex = str.substring(0, 2);
			str = str.substring(2);
			int ihex = Integer.parseInt(strhex, 16);
			// Values 0x81 to 0xFF are moved into the signed byte range, e.g. 0xFF becomes -1. 0x80
			// is left alone, and the (byte) cast still wraps it to -128, so every pair ends up as
			// the same bit pattern.
			if (ihex > 0x80)
				ihex = ihex - 0x100;
			rbytes[i] = (byte) ihex;
		}
		return rbytes;
	}

	/**
	 * The specific code is read only within its generic type. A pair the tables do not list
	 * returns "UnKnown Type", for example GENERIC_TYPE_METER_PULSE with any specific value, since
	 * that generic type has no case here.
	 */
	public static String SpecificType2String(byte gt, byte st) {
		String stString = "UnKnown Type";
		switch (gt) {
		case GENERIC_TYPE_REPEATER_SLAVE:
			if (st == SPECIFIC_TYPE_REPEATER_SLAVE)
				stString = "Repeater Slave";
			break;
		// This case matches the byte -1, the stored form of 0xFF, so a raw frame byte can be
		// passed in unchanged.
		case GENERIC_TYPE_NON_INTEROPERABLE:
			if (st == SPECIFIC_TYPE_NOT_USED)
				stString = "Not Used";
			break;

		case GENERIC_TYPE_AV_CONTROL_POINT:
			switch (st) {
			case SPECIFIC_TYPE_NETWORKED:
				stString = "Networked";
				break;
			case SPECIFIC_TYPE_UPNP:
				stString = "UPNP";
				break;

			case SPECIFIC_TYPE_TV:
				stString = "TV";
				break;

			case SPECIFIC_TYPE_SATELLITE_RECEIVER:

				stString = "Satellite Receiver";
				break;

			case SPECIFIC_TYPE_CABLE_CONVERTER:

				stString = "Cable Converter";
				break;

			case SPECIFIC_TYPE_VCR:
				stString = "VCR";
				break;
			case SPECIFIC_TYPE_DIGITAL_VIDEO_DISCS:
				stString = "Digital Video Discs";
				break;
			case SPECIFIC_TYPE_LASER_DISK_PLAYER:
				stString = "Laser Disk Player";
				break;
			case SPECIFIC_TYPE_VIDEO_ACCESSORIES:
				stString = "Video Accessories";
				break;
			case SPECIFIC_TYPE_AUDIO_AMP:
				stString = "Audio AMP";
				break;
			case SPECIFIC_TYPE_AUDIO_AMP_TUNER:
				stString = "Audio AMP Tuner";
				break;
			case SPECIFIC_TYPE_CD_PLAYERS:

				stString = "CD Players";
				break;
			case SPECIFIC_TYPE_AUDIO_CASETTE_DECK:

				stString = "Audio Casette Deck";
				break;
			case SPECIFIC_TYPE_DIGITAL_AUDIO_TAPE:
				stString = "Digital Audio Tape";
				break;
			case SPECIFIC_TYPE_MISC_AUDIO:
				stString = "MIsc Audio";
				break;
			case SPECIFIC_TYPE_PHONOGRAPH:
				stString = "Phonograph";
				break;

			}
			break;
		case GENERIC_TYPE_DISPLAY:
			if (st == SPECIFIC_TYPE_SIMPLE_DISPLAY)
				stString = "Simple Display";
			break;

		case GENERIC_TYPE_GARAGE_DOOR:
			if (st == SPECIFIC_TYPE_SIMPLE_GARAGE_DOOR)
				stString = "Simple Garage Door";
			break;

		case GENERIC_TYPE_THERMOSTAT:
			switch (st) {
			case SPECIFIC_TYPE_THERMOSTAT_HEATING:
				stString = "Thermostat Heating";
				break;
			case SPECIFIC_TYPE_THERMOSTAT_GENERAL:
				stString = "Thermostat General";
				break;
			case SPECIFIC_TYPE_SETBACK_SCHEDULE_THERMOSTAT:
				stString = "Setback Schedule Thermostat";
				break;
			case SPECIFIC_TYPE_SETPOINT_THERMOSTAT:
				stString = "Setpoint Thermostat";
				break;
			case SPECIFIC_TYPE_SETBACK_THERMOSTAT:
				stString = "Setback Thermostat";
				break;
			case SPECIFIC_TYPE_THERMOSTAT_GENERAL_V2:
				stString = "Thermostat General V2";
				break;
			}
			break;

		case GENERIC_TYPE_WINDOW_COVERING:
			if (st == SPECIFIC_TYPE_SIMPLE_WINDOW_COVERING)
				stString = "Simple Window Covering";
			break;
		case GENERIC_TYPE_GENERIC_CONTROLLER:
			if (st == SPECIFIC_TYPE_PORTABLE_REMOTE_CONTROLLER)
				stString = "Portable Remote Controller";
			else if (st == SPECIFIC_TYPE_PORTABLE_SCENE_CONTROLLER)
				stString = "Portable Scene Controller";
			break;

		case GENERIC_TYPE_STATIC_CONTROLLER:
			if (st == SPECIFIC_TYPE_PC_CONTROLLER)
				stString = "PC Controller";
			else if (st == SPECIFIC_TYPE_SCENE_CONTROLLER)
				stString = "Scene Controller";
			break;
		// Meter is the only generic type besides non-interoperable that maps specific 0x00 to "Not
		// Used"; under the others 0x00 falls through to the unknown text.
		case GENERIC_TYPE_METER:
			if (st == SPECIFIC_TYPE_NOT_USED)
				stString = "Not Used";
			else if (st == SPECIFIC_TYPE_SIMPLE_METER)
				stString = "Simple Meter";
			break;

		case GENERIC_TYPE_WATER_CONTROL:
			if (st == SPECIFIC_TYPE_POWER_SHOWER)
				stString = "Power Shower";
			break;
		case GENERIC_TYPE_ENTRY_CONTROL:
			if (st == SPECIFIC_TYPE_DOOR_LOCK)
				stString = "Door Lock";
			else if (st == SPECIFIC_TYPE_ADVANCED_DOOR_LOCK)
				stString = "Advanced Door Lock";
			else if (st == SPECIFIC_TYPE_SECURE_KEYPAD_DOOR_LOCK)
				stString = "Secure Keypad Door Lock";
			else if (st == SPECIFIC_TYPE_SECURE_KEYPAD_DOOR_LOCK_DEADBOLT)
				stString = "Secure Keypad Door Lock Deadbolt";
			break;
		case GENERIC_TYPE_SEMI_INTEROPERABLE:
			if (st == SPECIFIC_TYPE_ENERGY_PRODUCTION)
				stString = "Energy Production";
			break;
		case GENERIC_TYPE_SENSOR_BINARY:
			if (st == SPECIFIC_TYPE_ROUTING_SENSOR_BINARY)
				stString = "Routing Sensor Binary";
			break;
		case GENERIC_TYPE_SENSOR_MULTILEVEL:
			if (st == SPECIFIC_TYPE_ROUTING_SENSOR_MULTILEVEL)
				stString = "Routing Sensor MultiLevel";
			else if (st == SPECIFIC_TYPE_CHIMNEY_FAN_SENSOR_MULTILEVEL)
				stString = "Chimney Fan Sensor MultiLevel";
			break;
		// Generic 0x60 shares the binary-switch table. For example, gt 0x60 with st 0x01 gives
		// "Power Switch Binary".
		case GENERIC_TYPE_SWITCH_BINARY:
		case GENERIC_TYPE_SENSOR_MULTILEVEL_SWITCH_BINARY:
			if (st == SPECIFIC_TYPE_POWER_SWITCH_BINARY)
				stString = "Power Switch Binary";
			else if (st == SPECIFIC_TYPE_SCENE_SWITCH_BINARY_DIS)
				stString = "Scene Switch Binaty Dis";
			else if (st == SPECIFIC_TYPE_SCENE_SWITCH_BINARY)
				stString = "Scene Switch Binary";
			break;
		case GENERIC_TYPE_SWITCH_MULTILEVEL:
			if (st == SPECIFIC_TYPE_POWER_SWITCH_MULTILEVEL)
				stString = "Power Switch MultiLevel";
			else if (st == SPECIFIC_TYPE_SCENE_SWITCH_MULTILEVEL_DIS)
				stString = "Scene Switch MultiLevel Dis";
			else if (st == SPECIFIC_TYPE_MOTOR_MULTIPOSITION)
				stString = "Motor MultiPosition";
			else if (st == SPECIFIC_TYPE_SCENE_SWITCH_MULTILEVEL)
				stString = "Scene Switch MultiLevel";
			break;

		case GENERIC_TYPE_SWITCH_REMOTE:
			if (st == SPECIFIC_TYPE_SWITCH_REMOTE_BINARY)
				stString = "Switch Remote Binary";
			else if (st == SPECIFIC_TYPE_SWITCH_REMOTE_MULTILEVEL)
				stString = "Switch Remote MultiLevel";
			else if (st == SPECIFIC_TYPE_SWITCH_REMOTE_TOGGLE_BINARY)
				stString = "Switch Remote Toggle Binary";
			else if (st == SPECIFIC_TYPE_SWITCH_REMOTE_TOGGLE_MULTILEVEL)
				stString = "Switch Remote Toggle MultiLevel";
			break;

		case GENERIC_TYPE_SWITCH_TOGGLE:
			if (st == SPECIFIC_TYPE_SWITCH_TOGGLE_BINARY)
				stString = "Switch Toggle Binary";
			else if (st == SPECIFIC_TYPE_SWITCH_TOGGLE_MULTILEVEL)
				stString = "Switch Toggle MultiLevel";
			break;
		}
		return stString;
	}

	/**
	 * Maps a generic device class byte to its display name. Any code without a case, such as 0x00,
	 * returns "UnKnown Type".
	 */
	public static String GenericType2String(byte gt) {
		String gtString = "UnKnown Type";
		switch (gt) {
		case GENERIC_TYPE_GENERIC_CONTROLLER:
			gtString = "Generic Controller";
			break;
		case GENERIC_TYPE_STATIC_CONTROLLER:
			gtString = "Static Controller";
			break;
		case GENERIC_TYPE_AV_CONTROL_POINT:
			gtString = "AV Control Point";
			break;
		case GENERIC_TYPE_DISPLAY:
			gtString = "Display";
			break;
		case GENERIC_TYPE_GARAGE_DOOR:
			gtString = "Garage Door";
			break;
		case GENERIC_TYPE_THERMOSTAT:
			gtString = "Thermostat";
			break;
		case GENERIC_TYPE_WINDOW_COVERING:
			gtString = "Window Covering";
			break;
		case GENERIC_TYPE_REPEATER_SLAVE:
			gtString = "Repeater Slave";
			break;
		case GENERIC_TYPE_SWITCH_BINARY:
			gtString = "Switch Binary";
			break;
		case GENERIC_TYPE_SWITCH_MULTILEVEL:
			gtString = "Switch MultiLevel";
			break;

		case GENERIC_TYPE_SWITCH_REMOTE:
			gtString = "Switch Remote";
			break;

		case GENERIC_TYPE_SWITCH_TOGGLE:
			gtString = "Switch Toggle";
			break;

		case GENERIC_TYPE_SENSOR_BINARY:
			gtString = "Sensor Binary";
			break;

		case GENERIC_TYPE_SENSOR_MULTILEVEL:
			gtString = "Sensor MultiLevel";
			break;

		case GENERIC_TYPE_WATER_CONTROL:
			gtString = "Water Control";
			break;
		case GENERIC_TYPE_METER_PULSE:
			gtString = "Meter Pulse";
			break;
		case GENERIC_TYPE_METER:
			gtString = "Meter";
			break;

		case GENERIC_TYPE_ENTRY_CONTROL:
			gtString = "Entry Control";
			break;

		case GENERIC_TYPE_SEMI_INTEROPERABLE:
			gtString = "Semi InterOperable";

			break;

		// Generic 0x60 is shown as "Power Monitor Switch", while SpecificType2String gives it the
		// binary-switch names.
		case GENERIC_TYPE_SENSOR_MULTILEVEL_SWITCH_BINARY:
			gtString = "Power Monitor Switch";
			break;
		case GENERIC_TYPE_NON_INTEROPERABLE:
			gtString = "Non InterOperable";
			break;
		}
		return gtString;
	}
}
