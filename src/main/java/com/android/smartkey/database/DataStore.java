package com.android.smartkey.database;

import android.provider.BaseColumns;

/**
 * Defines table and column names for the database.
 */
public class DataStore {
	/*
	 * URI definitions
	 */
	/**
	 * The authority for the database provider
	 */
	public static final String AUTHORITY = "com.android.smartkey";
	/**
	 * The base content:// style URI
	 */
	public static final String BASE_CONTENT_URI = "content://" + AUTHORITY
			+ "/";

	/**
	 * The MIME type base for a single item.
	 */
	public static final String BASE_CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.smartkey.";

	/**
	 * The MIME type base for multiple items.
	 */
	public static final String BASE_CONTENT_TYPE = "vnd.android.cursor.dir/vnd.smartkey.";

	/* Inner class that defines the table contents */
	public static class UserInfoTable implements BaseColumns {
		/**
		 * User info table name
		 */
		public static final String TABLE_NAME = "info";

		// Columns
		/**
		 * User ID
		 */
		public static final String USER_ID = "id";
		/**
		 * User Name
		 */
		public static final String USER_NAME = "name";
		/**
		 * User Email
		 */
		public static final String USER_EMAIL = "email";
		/**
		 * User Phone
		 */
		public static final String USER_PHONE = "telephone";
		/**
		 * User State
		 */
		public static final String STATE = "state";
		/**
		 * User Type
		 */
		public static final String TYPE = "type";
	}

	/**
	 * _ID from BaseColumns is the local row id "_id". USER_ID maps to a separate "id" column, and
	 * the two must stay distinct. Every table here follows this pattern.
	 */
	public static class UserTable implements BaseColumns {
		/**
		 * User table name
		 */
		public static final String TABLE_NAME = "user";

		// Columns
		/**
		 * User ID
		 */
		public static final String USER_ID = "id";
		/**
		 * User Account
		 */
		public static final String USER_ACCOUNT = "account";
		/**
		 * User Password
		 */
		public static final String USER_PASSWORD = "password";
		/**
		 * User State
		 */
		public static final String STATE = "state";
		/**
		 * User Type
		 */
		public static final String TYPE = "type";
	}

	/**
	 * The column named by RED_CODE_ID is "redcode", the same name as RedCodeTable's table. Its own
	 * id column is RED_ITEM_ID ("id").
	 */
	public static class RedItemTable implements BaseColumns {
		/**
		 * Red item table name
		 */
		public static final String TABLE_NAME = "reditem";
		// Columns
		/**
		 * RED_CODE_ID
		 */
		public static final String RED_CODE_ID = "redcode";
		/**
		 * RED_ITEM_ID
		 */
		public static final String RED_ITEM_ID = "id";
		/**
		 * RED_ITEM_NAME
		 */
		public static final String RED_ITEM_NAME = "name";
		/**
		 * RED_ITEM_DESC
		 */
		public static final String RED_ITEM_DESC = "desc";
		/**
		 * RED_ITEM_PATH
		 */
		public static final String RED_ITEM_PATH = "path";
		/**
		 * RED_ITEM_TIME
		 */
		public static final String RED_ITEM_TIME = "time";
		/**
		 * RED ITEM STATE
		 */
		public static final String STATE = "state";
		/**
		 * RED ITEM TYPE
		 */
		public static final String TYPE = "type";
	}

	/**
	 * DOWNLOAD_TIMES and UPLOAD_USER_ID use the short column names "download" and "userid". Code
	 * reading the cursor must use these constants, not the Java names.
	 */
	public static class RedCodeTable implements BaseColumns {
		/**
		 * Red code table name
		 */
		public static final String TABLE_NAME = "redcode";
		// Columns
		/**
		 * RED_CODE_ID
		 */
		public static final String RED_CODE_ID = "id";
		/**
		 * RED_CODE_NAME
		 */
		public static final String RED_CODE_NAME = "name";
		/**
		 * RED_CODE_DESC
		 */
		public static final String RED_CODE_DESC = "desc";
		/**
		 * RED_CODE_PATH
		 */
		public static final String RED_CODE_PATH = "path";
		/**
		 * RED_CODE_TIME
		 */
		public static final String RED_CODE_TIME = "time";
		/**
		 * DOWNLOAD TIMES
		 */
		public static final String DOWNLOAD_TIMES = "download";
		/**
		 * RED CODE STATE
		 */
		public static final String STATE = "state";
		/**
		 * RED CODE TYPE
		 */
		public static final String TYPE = "type";
		/**
		 * UPLOAD_USER_ID
		 */
		public static final String UPLOAD_USER_ID = "userid";

	}

	/**
	 * RED_ITEM_ID ("reditem") and Device_ID ("device") are columns of this table, named after the
	 * reditem and device tables.
	 */
	public static class ButtonTable implements BaseColumns {
		/**
		 * Button table name
		 */
		public static final String TABLE_NAME = "button";
		// Columns
		/**
		 * BUTTON ID
		 */
		public static final String BUTTON_ID = "id";
		/**
		 * BUTTON NAME
		 */
		public static final String BUTTON_NAME = "name";
		/**
		 * BUTTON DESC
		 */
		public static final String BUTTON_DESC = "desc";
		/**
		 * RED_ITEM_ID
		 */
		public static final String RED_ITEM_ID = "reditem";

		/**
		 * DEVICE ID
		 */
		public static final String Device_ID = "device";

		// State column
		/**
		 * BUTTON STATE
		 */
		public static final String STATE = "state";
		/**
		 * BUTTON TYPE
		 */
		public static final String TYPE = "type";
	}

	/**
	 * DeviceCtrlPlus.getDeviceBrand(String) matches BRAND_ID ("id") against the value in a device
	 * row's "brand" column.
	 */
	public static class DeviceBrandTable implements BaseColumns {
		/**
		 * Device brand table name
		 */
		public static final String TABLE_NAME = "devicebrand";

		// Columns
		/**
		 * Brand id
		 */
		public static final String BRAND_ID = "id";
		/**
		 * Brand name
		 */
		public static final String BRAND_NAME = "name";
		/**
		 * Brand description
		 */
		public static final String BRAND_DESC = "desc";

		/**
		 * Brand img
		 */
		public static final String BRAND_IMG = "img";

		// State column
		/**
		 * Brand state
		 */
		public static final String STATE = "state";

		/**
		 * Brand flag
		 */
		public static final String TYPE = "type";
	}

	/**
	 * DeviceCtrlPlus.getDeviceBrand(String) filters device rows on their "devicetype" column with
	 * a caller-given id, which is expected to be a value of this table's "id".
	 */
	public static class DeviceTypeTable implements BaseColumns {
		/**
		 * Device type table name
		 */
		public static final String TABLE_NAME = "devicetype";

		// Columns
		/**
		 * Type id
		 */
		public static final String TYPE_ID = "id";
		/**
		 * Device type name
		 */
		public static final String TYPE_NAME = "name";
		/**
		 * Device type description
		 */
		public static final String TYPE_DESC = "desc";

		/**
		 * device type img
		 */
		public static final String TYPE_IMG = "img";

		// State column
		/**
		 * Type state
		 */
		public static final String STATE = "state";

		/**
		 * Type flag
		 */
		public static final String TYPE = "type";
	}

	/**
	 * TYPE ("type") and TYPE_ID ("devicetype") are different columns. DeviceCtrl and
	 * DeviceCtrlPlus read every name here through getColumnIndex, so these strings must match the
	 * real column names.
	 */
	public static class DeviceTable implements BaseColumns {
		/**
		 * Device table name
		 */
		public static final String TABLE_NAME = "device";

		// Columns
		/**
		 * DEVICE ID
		 */
		public static final String DEVICE_ID = "id";
		/**
		 * DEVICE NAME
		 */
		public static final String DEVICE_NAME = "name";
		/**
		 * DEVICE DESC
		 */
		public static final String DEVICE_DESC = "desc";
		/**
		 * DEVICE IMG
		 */
		public static final String DEVICE_IMG = "img";
		/**
		 * RED_CODE_ID
		 */
		public static final String CODE_ID = "redcode";

		/**
		 * BRAND_ID
		 */
		public static final String BRAND_ID = "brand";

		/**
		 * TYPE_ID
		 */
		public static final String TYPE_ID = "devicetype";

		// State column
		/**
		 * DEVICE STATE
		 */
		public static final String STATE = "state";
		/**
		 * DEVICE TYPE
		 */
		public static final String TYPE = "type";
	}
}
