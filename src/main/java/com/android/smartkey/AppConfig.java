/*
 * Holds app-wide constants: two timing values, two key strings, a storage directory, the server
 * endpoints and three message status strings. Each endpoint is built once, when the class is
 * initialised, by appending a script name to the final base address, so every endpoint shares that
 * prefix. The endpoint and status fields are not final, so any code can reassign one at run time,
 * and that change does not affect the others.
 */
package com.android.smartkey;

public class AppConfig {
	/* 公共静态常量 */
	public static final int SPLASH_DISPLAY_LENGHT = 1300;// 闪屏时间
	public static final int MATCHING_LENGHT = 1900;// 匹配过程时间
	public static final String SHARED_NOTIFICATION_ID = "ID_KEY";// 通知
	public static final String SHARED_NOTIFICATION_BOOLEAN = "BOOLEAN_KEY";// 通知
	public static final String STORE_CACHE_PATH = "/smartkey/";// 存储文件目录
	public static final String HTTP_BASE_URL = "http://keyserver.example/";// 网络请求根地址

	/* 网络地址 */
	public static String INDEX_URL = HTTP_BASE_URL + "index.php"; // 首页
	public static String LOGIN_URL = HTTP_BASE_URL + "login.php"; // 登陆
	public static String REGISTER_URL = HTTP_BASE_URL + "register.php"; // 注册

	public static String VERSION_URL = HTTP_BASE_URL + "Version.ashx"; // 版本更新
	public static String CITY_URL = HTTP_BASE_URL + "GetCity_All.ashx"; // 获取城市列表
	public static String AREA_URL = HTTP_BASE_URL + "GetArea_ByCityId.ashx"; // 获取城市地区列表
	/**
	 * Split over two lines only for length: like the others, this is the base address plus a
	 * script name.
	 */
	public static String UNIT_URL = HTTP_BASE_URL
			+ "GetAreaUnitByAreaId.ashx"; // 获取地区单元列表
	public static String RESTAURANT_URL = HTTP_BASE_URL
			+ "GetRestaurantInfo_ByAreaUnit.ashx"; // 根据单元获取匹配餐厅列表
	public static String R_DETAIL_URL = HTTP_BASE_URL
			+ "GetRestaurantDetails_ByRestaurantId.ashx"; // 根据餐厅id获取餐厅信息
	public static String MENUTYPE_URL = HTTP_BASE_URL
			+ "GetRestaurantMenuTypeByRestaurantId.ashx"; // 根据餐厅id获取菜单组列表
	public static String MENU_URL = HTTP_BASE_URL
			+ "GetRestaurantMenu_ByMenuType.ashx"; // 根据餐厅id和菜单组名获取菜品列表
	public static String SEND_ORDER_URL = HTTP_BASE_URL
			+ "Member_SendOrder.ashx"; // 提交订单
	public static String ALL_ORDER_URL = HTTP_BASE_URL
			+ "GetAllOrder_ByMemberId.ashx"; // 根据用户id获取当前用户的所有订单列表
	public static String TODAY_ORDER_URL = HTTP_BASE_URL
			+ "GetTodayOrder_ByMemberId.ashx"; // 根据用户id获取当前用今天的所有订单列表
	public static String CANCEL_ORDER_URL = HTTP_BASE_URL
			+ "CancelOrder_ByOrderId.ashx"; // 根据订单号取消订单
	public static String CHANGE_PSW_URL = HTTP_BASE_URL
			+ "Member_ChangePassword.ashx"; // 修改用户密码
	public static String ORDER_DETAIL_URL = HTTP_BASE_URL
			+ "GetOrderMenu_ByOrderId.ashx"; // 根据订单ID获取订单详情

	//消息服务器状态
	public static String MSG_STATUS_NEW = "new";
	/**
	 * Not final, like the endpoints, so a reassignment anywhere is seen by every later reader of
	 * the field.
	 */
	public static String MSG_STATUS_OPEN = "open";
	public static String MSG_STATUS_MARK = "mark";
}
