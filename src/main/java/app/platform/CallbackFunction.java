package app.platform;

import L3.j_2;

import W3.l_2;

import X3.h_2;
import X3.i_2;

import Y.E_2;

import a1.k;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.syvinor.shake.internal.c9;
import com.syvinor.shake.internal.d0_2;
import com.syvinor.shake.internal.d5_2;
import com.syvinor.shake.internal.g4_2;
import com.syvinor.shake.internal.ga;
import com.syvinor.shake.internal.h1_2;
import com.syvinor.shake.internal.j4_2;
import com.syvinor.shake.internal.m5;
import com.syvinor.shake.internal.na;
import com.syvinor.shake.internal.q4_2;
import com.syvinor.shake.internal.q5;
import com.syvinor.shake.internal.u3_2;
import com.syvinor.shake.internal.w3_2;
import com.syvinor.shake.internal.x0_2;
import com.syvinor.shake.internal.y4_2;
import com.syvinor.shake.internal.z5;

import h4.g_2;

import j1.f_2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.CancellationException;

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
				Object r = p1 == (M3.d_2) callback ? "(this Collection)" : String.valueOf(p1);
				return r;
			case 2:
				Throwable th = (Throwable) p1;
				// A null throwable requires the future to be done already. Cancellation cancels
				// it, and any other failure is passed on with its cause unwrapped when one exists.
				if (th == null) {
					if (!((P0.l_2) callback).a.isDone()) {
						throw new IllegalArgumentException("Failed requirement.");
					}
				} else if (th instanceof CancellationException) {
					((P0.l_2) callback).a.cancel(true);
				} else {
					((P0.l_2) callback).a.k(th.getCause() != null ? th.getCause() : th);
				}
				j_2 unit = j_2.a;
				return unit;
			case 3:
				Throwable th3 = (Throwable) p1;
				// The failure is reported first. Then, whether or not there was a failure, the
				// file path is removed from E_2.i while holding the E_2.j lock.
				if (th3 != null) {
					((E_2) callback).f.c(null, new Y.h_2(th3));
				}
				Object obj = E_2.j;
				Object obj2 = (E_2) callback;
				synchronized (obj) {
					E_2.i.remove(((E_2) obj2).c().getAbsolutePath());
				}
				j_2 unit2 = j_2.a;
				return unit2;
			case 4:
				h_2.f("it", (View) p1);
				((c9) callback).c().d().a();
				j_2 unit3 = j_2.a;
				return unit3;
			case 5:
				h_2.f("it", (View) p1);
				// The listener is called only when g() is true, and only if it is non-null.
				if (((d0_2) callback).c().g() == true) {
					l_2 listener = ((d0_2) callback).c().e();
					if (listener != null) {
						listener.h(((d0_2) callback).c().d());
					}
				}
				j_2 unit4 = j_2.a;
				return unit4;
			case 6:
				h_2.f("it", (View) p1);
				W3.a_2 callback1 = (W3.a_2) callback;
				if (callback1 != null) {
					callback1.a();
				}
				j_2 unit5 = j_2.a;
				return unit5;
			case 7:
				h_2.f("it", (View) p1);
				((d5_2) callback).c().d().a();
				j_2 unit6 = j_2.a;
				return unit6;
			case 8:
				h_2.f("it", (View) p1);
				((g4_2) callback).c().e().a();
				j_2 unit7 = j_2.a;
				return unit7;
			case 9:
				h_2.f("it", (View) p1);
				((ga) callback).c().f().a();
				j_2 unit8 = j_2.a;
				return unit8;
			case 10:
				h_2.f("it", (View) p1);
				((h1_2) callback).c().f().a();
				j_2 unit9 = j_2.a;
				return unit9;
			case 11:
				h_2.f("it", (View) p1);
				// The optional button action runs before d() is called.
				W3.a_2 buttonAction = j4_2.a((j4_2) callback);
				if (buttonAction != null) {
					buttonAction.a();
				}
				((j4_2) callback).d();
				j_2 unit10 = j_2.a;
				return unit10;
			case 12:
				Reference reference = (WeakReference) p1;
				h_2.f("ref", reference);
				// False when the reference has been cleared or points to a different activity.
				return Boolean.valueOf(h_2.a(reference.get(), (Activity) callback));
			case 13:
				h_2.f("it", (View) p1);
				((m5) callback).d().d().a();
				j_2 unit11 = j_2.a;
				return unit11;
			case 14:
				h_2.f("it", (View) p1);
				((na) callback).c().d().a();
				j_2 unit12 = j_2.a;
				return unit12;
			case 15:
				h_2.f("it", (View) p1);
				((q4_2) callback).c().d().a();
				j_2 unit13 = j_2.a;
				return unit13;
			case 16:
				h_2.f("it", (View) p1);
				W3.a_2 actionCallback = ((q5) callback).c();
				if (actionCallback != null) {
					actionCallback.a();
				}
				j_2 unit15 = j_2.a;
				return unit15;
			case 17:
				h_2.f("it", (w3_2) p1);
				((u3_2) callback).d();
				l_2 function1 = ((u3_2) callback).e();
				if (function1 != null) {
					function1.h((w3_2) p1);
				}
				j_2 unit16 = j_2.a;
				return unit16;
			case 18:
				h_2.f("it", (View) p1);
				((l_2) callback).h((View) p1);
				j_2 unit17 = j_2.a;
				return unit17;
			case 19:
				h_2.f("it", (View) p1);
				((x0_2) callback).c().e().a();
				j_2 unit18 = j_2.a;
				return unit18;
			case 20:
				h_2.f("it", (w3_2) p1);
				int i = ((w3_2) p1).b();
				// b() values 0, 1 and 2 call c, d and a; any other value does nothing.
				if (i != 0) {
					if (i != 1) {
						if (i == 2) {
							y4_2.a((y4_2) callback);
						}
					} else {
						y4_2.d((y4_2) callback);
					}
				} else {
					y4_2.c((y4_2) callback);
				}
				j_2 unit19 = j_2.a;
				return unit19;
			case 21:
				h_2.f("it", (View) p1);
				W3.a_2 callback2 = ((z5) callback).d().f();
				if (callback2 != null) {
					callback2.a();
				}
				j_2 unit20 = j_2.a;
				return unit20;
			case 22:
				h_2.f("it", (c4.c_2) p1);
				return f4.l_2.q0((String) callback, (c4.c_2) p1);
			case 23:
				((f_2) callback).k_2 = true;
				j_2 unit22 = j_2.a;
				return unit22;
			case 24:
				j_2 unit23 = j_2.a;
				((g_2) callback).resumeWith(unit23);
				return unit23;
			case 25:
				((k) callback).cancel(false);
				j_2 unit24 = j_2.a;
				return unit24;
			// Every kind outside 0 to 25 ends up here.
			default:
				((p4.i_2) callback).b();
				j_2 unit25 = j_2.a;
				return unit25;
		}
	}
}
