/*
 * Stateless static helpers, each wrapping one platform call for notification channels, bitmap
 * decoding, autofill or method handles; callers supply every object acted on.
 */
package com.syvinor.shake.internal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.view.View;
import android.view.ViewStructure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;

public abstract class NotificationCompatApi
{
    /**
     * The arguments reach NotificationChannel in swapped order, id first, and the channel starts
     * at IMPORTANCE_DEFAULT.
     */
    public static NotificationChannel createNotificationChannel(final CharSequence name, final String channelId) {
        return new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);
    }
    
    public static MethodHandle unreflectDefault(final MethodHandles.Lookup lookup, final Method method) throws IllegalAccessException {
        // unreflectSpecial with RemoteChatDataSource as the special caller gives a handle that
        // runs this exact method body without virtual dispatch; IllegalAccessException comes from
        // the lookup's access checks.
        return lookup.unreflectSpecial(method, RemoteChatDataSource.class);
    }
    
    public static void setHighImportance(final NotificationChannel notificationChannel) {
        notificationChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
    }
    
    public static void setPreferredColorSpace(final BitmapFactory.Options options, final ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }
    
    public static void setTextAutofillType(final ViewStructure viewStructure) {
        viewStructure.setAutofillType(View.AUTOFILL_TYPE_TEXT);
    }
}
