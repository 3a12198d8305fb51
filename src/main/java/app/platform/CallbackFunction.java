/*
 * Holds one of many small one-argument callbacks in a single class, with the integer kind choosing
 * which body runs in invoke. The captured object is stored untyped and cast on each call to the
 * type that branch expects. Most view branches first null-check the clicked View, then forward the
 * click to a handler taken from the captured object. Other branches answer a query (a service
 * lookup, a reference match, a substring) or release a waiting coroutine, future or semaphore. Any
 * kind without its own case falls to the default, which treats the captured object as a semaphore.
 */
package app.platform;

import kotlin.Unit;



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
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Runs the callback selected by kind on its captured object.
 */
public final class CallbackFunction extends Lambda implements Function1 {

	/**
	 * kind chooses both the branch in invoke and the type that callback is cast to. A mismatched pair
	 * throws ClassCastException.
	 */
	public final int kind;
	/**
	 * The captured object, fixed at construction; invoke reads it on every call, so one instance
	 * always acts on the same target.
	 */
	public final Object callback;

	/**
	 * super(1) declares the Kotlin function arity as one argument, matching Function1.
	 */
	public CallbackFunction(int kind, Object captured) {
		super(1);
		this.kind = kind;
		this.callback = captured;
	}

	@Override
	public final Object invoke(Object value) {
		switch (kind) {
			case 0:
				// The intent names the custom tabs service action scoped to the package given as
				// value; the result is true only when that package declares such a service.
				Intent intent = new Intent("android.support.customtabs.action.CustomTabsService").setPackage((String) value);
				Intrinsics.checkNotNullExpressionValue(intent, "Intent(CustomTabsService…          .setPackage(it)");
				return ((PackageManager) callback).resolveService(intent, 0) != null;
			case 1:
				// Identity comparison stops a collection that contains itself from recursing into
				// its own string form; any other element uses String.valueOf, so null becomes
				// "null".
				Object text = value == (kotlin.collections.AbstractCollection) callback ? "(this Collection)" : String.valueOf(value);
				return text;
			case 5:
				Intrinsics.checkNotNullParameter((View) value, "it");
				// The retry listener is called only for a failed message, and only if it is non-null.
				if (((ChatBubbleSenderViewHolder) callback).getComponent().isFailed() == true) {
					Function1 listener = ((ChatBubbleSenderViewHolder) callback).getComponent().getOnRetry();
					if (listener != null) {
						listener.invoke(((ChatBubbleSenderViewHolder) callback).getComponent().getMessageId());
					}
				}
				return Unit.INSTANCE;
			case 6:
				Intrinsics.checkNotNullParameter((View) value, "it");
				// The captured action may be null; the click is then ignored but still returns
				// Unit.
				Function0 action = (Function0) callback;
				if (action != null) {
					action.invoke();
				}
				return Unit.INSTANCE;
			case 7:
				Intrinsics.checkNotNullParameter((View) value, "it");
				((NotificationViewHolder) callback).getComponent().getOnPressed().invoke();
				return Unit.INSTANCE;
			case 8:
				Intrinsics.checkNotNullParameter((View) value, "it");
				((LogoViewHolder) callback).getComponent().getOnPressed().invoke();
				return Unit.INSTANCE;
			case 9:
				Intrinsics.checkNotNullParameter((View) value, "it");
				((UserActionViewHolder) callback).getComponent().getOnPressed().invoke();
				return Unit.INSTANCE;
			case 10:
				Intrinsics.checkNotNullParameter((View) value, "it");
				((CustomLogViewHolder) callback).getComponent().getOnPressed().invoke();
				return Unit.INSTANCE;
			case 11:
				Intrinsics.checkNotNullParameter((View) value, "it");
				// The optional button action runs before the sheet is dismissed.
				Function0 buttonAction = MessageDialogContent.getButtonAction((MessageDialogContent) callback);
				if (buttonAction != null) {
					buttonAction.invoke();
				}
				((MessageDialogContent) callback).dismiss();
				return Unit.INSTANCE;
			case 12:
				Reference reference = (WeakReference) value;
				Intrinsics.checkNotNullParameter(reference, "ref");
				// Intrinsics.areEqual calls equals, so this is true only while the reference still
				// points at the captured activity; a cleared reference gives false.
				return Boolean.valueOf(Intrinsics.areEqual(reference.get(), (Activity) callback));
			case 15:
				Intrinsics.checkNotNullParameter((View) value, "it");
				((NetworkTrafficViewHolder) callback).getComponent().getOnPressed().invoke();
				return Unit.INSTANCE;
			case 16:
				Intrinsics.checkNotNullParameter((View) value, "it");
				// A panel item without an onPressed handler makes the click do nothing.
				Function0 actionCallback = ((PanelItem) callback).getOnPressed();
				if (actionCallback != null) {
					actionCallback.invoke();
				}
				return Unit.INSTANCE;
			case 17:
				Intrinsics.checkNotNullParameter((ListDialogItem) value, "it");
				((ListBottomSheet) callback).dismiss();
				Function1 itemListener = ((ListBottomSheet) callback).getListener();
				if (itemListener != null) {
					itemListener.invoke((ListDialogItem) value);
				}
				return Unit.INSTANCE;
			case 18:
				Intrinsics.checkNotNullParameter((View) value, "it");
				((Function1) callback).invoke((View) value);
				return Unit.INSTANCE;
			case 20:
				Intrinsics.checkNotNullParameter((ListDialogItem) value, "it");
				int itemId = ((ListDialogItem) value).getId();
				// Item ids 0, 1 and 2 grab a screenshot, record a video and open the file picker; any
				// other id does nothing.
				if (itemId != 0) {
					if (itemId != 1) {
						if (itemId == 2) {
							((NewTicketFragment) callback).launchFilePicker();
						}
					} else {
						((NewTicketFragment) callback).recordVideo();
					}
				} else {
					((NewTicketFragment) callback).grabScreenshot();
				}
				return Unit.INSTANCE;
			case 22:
				Intrinsics.checkNotNullParameter((kotlin.ranges.IntRange) value, "it");
				// Returns the part of the captured string covered by the inclusive range given as
				// value.
				return kotlin.text.StringsKt.substring((String) callback, (kotlin.ranges.IntRange) value);
			case 24:
				Unit unit = Unit.INSTANCE;
				((Continuation) callback).resumeWith(unit);
				return unit;
			case 25:
				((Future) callback).cancel(false);
				return Unit.INSTANCE;
			default:
				((kotlinx.coroutines.sync.Semaphore) callback).release();
				return Unit.INSTANCE;
		}
	}
}
