/*
 * Sends a text message on a worker thread and publishes the outcome in static fields. Callers set
 * PORT and MESSAGE, then run the object. run marks result as RESULT_GOING, and sendMessage hands
 * the text to SmsManager with pending intents. Their broadcasts are caught by receivers that
 * sendMessage registers, which set result to success or failure.
 */
package HZJN.ProjectA22.YD_QMLZC;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.gsm.SmsManager;
import android.widget.Toast;

import java.util.List;

public class MsgPay implements Runnable {

	public static final byte RESULT_NULL = 0;
	public static final byte RESULT_SUCCESS = 1;
	public static final byte RESULT_FAIL = 2;
	public static final byte RESULT_CANCLE = 3;
	public static final byte RESULT_GOING = 4;

	/**
	 * Shared static outcome; it stays RESULT_GOING if the sent broadcast carries a result code not
	 * handled in the receiver.
	 */
	public static byte result = RESULT_NULL;

	public static boolean isSend;
	public static String MESSAGE;
	public static String PORT;

	String SENT_SMS_ACTION = "SENT_SMS_ACTION";
	String DELIVERED_SMS_ACTION = "DELIVERED_SMS_ACTION";

	/**
	 * Sends the message to the port and reports the outcome through {@link #result}.
	 */
	private void sendMessage(String port, String msg) {
		// Create intents for intent filters

		Intent sentIntent = new Intent(SENT_SMS_ACTION);
		PendingIntent sentPI = PendingIntent.getBroadcast(_Project.instance, 0,
				sentIntent, 0);

		// Create intent for delivery to receiver
		Intent deliverIntent = new Intent(DELIVERED_SMS_ACTION);
		PendingIntent deliverPI = PendingIntent.getBroadcast(_Project.instance,
				0, deliverIntent, 0);

		SmsManager sms = SmsManager.getDefault();

		// Text over 70 characters, the length of one UCS-2 SMS, is split by divideMessage, and
		// each part is sent with the same pending intents.
		if (msg.length() > 70) {
			List<String> msgs = sms.divideMessage(msg);
			for (String msgText : msgs) {
				sms.sendTextMessage(port, null, msgText, sentPI, deliverPI);
			}
		} else {
			sms.sendTextMessage(port, null, msg, sentPI, deliverPI);
		}

		// The sent receiver maps the broadcast's result code to result and shows a toast for each
		// handled case; codes not listed leave result unchanged.
		_Project.instance.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context _context, Intent _intent) {
				 switch (getResultCode()) {
            case Activity.RESULT_OK:
                Toast.makeText(_Project.instance.getBaseContext(), "信息发送成功",
                        Toast.LENGTH_SHORT).show();
                result = RESULT_SUCCESS;
                break;
            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                Toast.makeText(_Project.instance.getBaseContext(), "信息发送失败",
                        Toast.LENGTH_SHORT).show();
                result = RESULT_FAIL;
                break;
            case SmsManager.RESULT_ERROR_RADIO_OFF:
                Toast.makeText(_Project.instance.getBaseContext(), "通信被关闭",
                        Toast.LENGTH_SHORT).show();
                result = RESULT_FAIL;
                break;
            case SmsManager.RESULT_ERROR_NULL_PDU:
                Toast.makeText(_Project.instance.getBaseContext(), "信息为空",
                        Toast.LENGTH_SHORT).show();
                result = RESULT_FAIL;
                break;
            default:
                break;
        } 				
				
			}
		}, new IntentFilter(SENT_SMS_ACTION));

		//---when the SMS has been delivered---
		_Project.instance.registerReceiver(new BroadcastReceiver(){
		        // The delivery receiver only shows a toast and does not change result.
		        @Override
		        public void onReceive(Context _context, Intent _intent) {
		                Toast.makeText(_Project.instance.getBaseContext(), 
		                        "SMS delivered actions", 
		                        Toast.LENGTH_SHORT).show();
		        }
		}, new IntentFilter(DELIVERED_SMS_ACTION));
		
	}

	/**
	 * PORT and MESSAGE must be set before this runs, since they are read here.
	 */
	public void run() {

		result = RESULT_GOING;

		sendMessage(PORT, MESSAGE);

	}

}
