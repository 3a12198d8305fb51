package app.platform;

import kotlin.Unit;

import W3.l_2;

import X3.h_2;
import X3.i_2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.syvinor.shake.internal.ChatBubbleSenderViewHolder;
import com.syvinor.shake.internal.NotificationViewHolder;
import com.syvinor.shake.internal.LogoViewHolder;
import com.syvinor.shake.internal.UserActionViewHolder;
import com.syvinor.shake.internal.CustomLogViewHolder;
import com.syvinor.shake.internal.MessageDialogContent;
import com.syvinor.shake.internal.NetworkTrafficViewHolder;
import com.syvinor.shake.internal.PanelItem;
import com.syvinor.shake.internal.ListBottomSheet;
import com.syvinor.shake.internal.ListDialogItem;
import com.syvinor.shake.internal.NewTicketFragment;

import kotlin.coroutines.Continuation;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.Future;

/**
 * Runs the callback selected by kind on its captured object.
 */
public final class CallbackFunction extends i_2 implements l_2 {

	/**
	 * kind chooses both the branch in h and the type that callback is cast to. A mismatched pair
	 * throws ClassCastException.
	 */
	public final int kind;
	public final Object callback;

	public CallbackFunction(int kind, Object captured) {
		super(1);
		this.kind = kind;
		this.callback = captured;
	}

	@Override
	public final Object h(Object p1) {
		switch (kind) {
			case 0:
				Intent intent = new Intent("android.support.customtabs.action.CustomTabsService").setPackage((String) p1);
				h_2.e("Intent(CustomTabsService…          .setPackage(it)", intent);
				// True when the package has a service for the Custom Tabs action.
				return ((PackageManager) callback).resolveService(intent, 0) != null;
			case 1:
				// Reference equality stops a collection that contains itself from recursing
				// without end while building its string.
				Object r = p1 == (kotlin.collections.AbstractCollection) callback ? "(this Collection)" : String.valueOf(p1);
				return r;
			case 5:
				h_2.f("it", (View) p1);
				// The retry listener is called only for a failed message, and only if it is non-null.
				if (((ChatBubbleSenderViewHolder) callback).getComponent().isFailed() == true) {
					l_2 listener = ((ChatBubbleSenderViewHolder) callback).getComponent().getOnRetry();
					if (listener != null) {
						listener.h(((ChatBubbleSenderViewHolder) callback).getComponent().getMessageId());
					}
				}
				Unit unit4 = Unit.INSTANCE;
				return unit4;
			case 6:
				h_2.f("it", (View) p1);
				W3.a_2 callback1 = (W3.a_2) callback;
				if (callback1 != null) {
					callback1.a();
				}
				Unit unit5 = Unit.INSTANCE;
				return unit5;
			case 7:
				h_2.f("it", (View) p1);
				((NotificationViewHolder) callback).getComponent().getOnPressed().a();
				Unit unit6 = Unit.INSTANCE;
				return unit6;
			case 8:
				h_2.f("it", (View) p1);
				((LogoViewHolder) callback).getComponent().getOnPressed().a();
				Unit unit7 = Unit.INSTANCE;
				return unit7;
			case 9:
				h_2.f("it", (View) p1);
				((UserActionViewHolder) callback).getComponent().getOnPressed().a();
				Unit unit8 = Unit.INSTANCE;
				return unit8;
			case 10:
				h_2.f("it", (View) p1);
				((CustomLogViewHolder) callback).getComponent().getOnPressed().a();
				Unit unit9 = Unit.INSTANCE;
				return unit9;
			case 11:
				h_2.f("it", (View) p1);
				// The optional button action runs before the sheet is dismissed.
				W3.a_2 buttonAction = MessageDialogContent.getButtonAction((MessageDialogContent) callback);
				if (buttonAction != null) {
					buttonAction.a();
				}
				((MessageDialogContent) callback).dismiss();
				Unit unit10 = Unit.INSTANCE;
				return unit10;
			case 12:
				Reference reference = (WeakReference) p1;
				h_2.f("ref", reference);
				// False when the reference has been cleared or points to a different activity.
				return Boolean.valueOf(h_2.a(reference.get(), (Activity) callback));
			case 15:
				h_2.f("it", (View) p1);
				((NetworkTrafficViewHolder) callback).getComponent().getOnPressed().a();
				Unit unit13 = Unit.INSTANCE;
				return unit13;
			case 16:
				h_2.f("it", (View) p1);
				W3.a_2 actionCallback = ((PanelItem) callback).getOnPressed();
				if (actionCallback != null) {
					actionCallback.a();
				}
				Unit unit15 = Unit.INSTANCE;
				return unit15;
			case 17:
				h_2.f("it", (ListDialogItem) p1);
				((ListBottomSheet) callback).dismiss();
				l_2 function1 = ((ListBottomSheet) callback).getListener();
				if (function1 != null) {
					function1.h((ListDialogItem) p1);
				}
				Unit unit16 = Unit.INSTANCE;
				return unit16;
			case 18:
				h_2.f("it", (View) p1);
				((l_2) callback).h((View) p1);
				Unit unit17 = Unit.INSTANCE;
				return unit17;
			case 20:
				h_2.f("it", (ListDialogItem) p1);
				int i = ((ListDialogItem) p1).getId();
				// Item ids 0, 1 and 2 open the attachments, ask to close and open the file picker; any
				// other id does nothing.
				if (i != 0) {
					if (i != 1) {
						if (i == 2) {
							((NewTicketFragment) callback).launchFilePicker();
						}
					} else {
						((NewTicketFragment) callback).notifyCloseRequested();
					}
				} else {
					((NewTicketFragment) callback).navigateToAttachments();
				}
				Unit unit19 = Unit.INSTANCE;
				return unit19;
			case 22:
				h_2.f("it", (kotlin.ranges.IntRange) p1);
				return kotlin.text.StringsKt.substring((String) callback, (kotlin.ranges.IntRange) p1);
			case 24:
				Unit unit23 = Unit.INSTANCE;
				((Continuation) callback).resumeWith(unit23);
				return unit23;
			case 25:
				((Future) callback).cancel(false);
				Unit unit24 = Unit.INSTANCE;
				return unit24;
			// Every kind outside 0 to 25 ends up here.
			default:
				((kotlinx.coroutines.sync.Semaphore) callback).release();
				Unit unit25 = Unit.INSTANCE;
				return unit25;
		}
	}
}
