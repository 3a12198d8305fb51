/*
 * Builds and refreshes a home-screen timetable widget. Lesson JSON and settings are read from
 * local databases, and the current school week's lessons are grouped into one JSONArray per date.
 * A day to show is chosen and stored per widget id, and RemoteViews are assembled with theme
 * colors and broadcast click intents. buildRemoteViews relies on loadThemeColors,
 * getThemeColorResources and hasLoggedInAccount, while calculateCurrentDayIndex relies on
 * loadTimetableDays, wrapIndex and isDayInPast. The same companion also carries self-contained
 * static helpers: view state, arithmetic, SVG path parsing, Flutter webview channels, WorkManager
 * integer codes, emoji font metadata and permissions.
 */
package app.firka.legacy.widget_timetable

import unknownlibrary.ViewHelperCallbacks

import android.app.AppOpsManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Parcel
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.AppOpsManagerCompat
import androidx.work.ContentUriTriggers

import coil.ImageLoader

import app.firka.legacy.R

import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout

import androidx.emoji2.text.flatbuffer.MetadataList

import app.firka.legacy.AppDatabaseHelper

import app.firka.legacy.DateComparator
import app.firka.legacy.DateComparatorSource

import io.flutter.plugins.webviewflutter.InstanceManager
import io.flutter.plugins.webviewflutter.InstanceManagerApi
import io.flutter.plugins.webviewflutter.InstanceManagerHandler
import io.flutter.plugins.webviewflutter.PigeonCodec
import io.flutter.plugins.webviewflutter.WebChromeClientApi
import io.flutter.plugins.webviewflutter.WebChromeClientHandler

import app.firka.legacy.Repository

import io.flutter.plugin.common.BasicMessageChannel

import androidx.core.graphics.PathParser
import androidx.core.graphics.PathParser.PathDataNode

import androidx.core.graphics.drawable.DrawableCompat

import org.joda.time.base.BaseDateTime

import org.joda.time.DateTime
import org.joda.time.DateTimeField
import org.joda.time.DateTimeFieldType
import org.joda.time.IllegalFieldValueException

import app.firka.legacy.WeekCalendar

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

import unknownlibrary.WidgetEvent

import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.Protocol

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.lang.reflect.Field
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Arrays
import java.util.Locale
import java.util.Objects

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Instance methods read and write View state with fallbacks and share the companion's caches with
 * every instance in the process; subclasses supply isEnabledState and handleEvent, and the
 * inherited b and c are overridden with empty bodies.
 */
abstract class WidgetUtils : ViewHelperCallbacks {

	/**
	 * Reads transitionAlpha while the shared flag allows it; the first NoSuchMethodError turns the
	 * flag off for every instance, after which this returns plain alpha without trying again.
	 */
	open fun getTransitionAlpha(view: View): Float {
		if (useTransitionAlpha) {
			try {
				return view.transitionAlpha
			} catch (e: NoSuchMethodError) {
				useTransitionAlpha = false
			}
		}
		return view.alpha
	}

	/**
	 * A successful write returns at once so alpha is left alone; a NoSuchMethodError disables the
	 * transition path for all later calls and writes alpha instead.
	 */
	open fun setTransitionAlpha(view: View, alpha: Float) {
		if (useTransitionAlpha) {
			try {
				view.transitionAlpha = alpha
				return
			} catch (e: NoSuchMethodError) {
				useTransitionAlpha = false
			}
		}
		view.alpha = alpha
	}

	/**
	 * Looks up View's private mViewFlags field by reflection on the first call only; the fetched
	 * flag is set even when the lookup fails, so a missing field makes this and every later call a
	 * no-op rather than a retry.
	 */
	open fun setViewFlags(view: View, value: Int) {
		if (!viewFlagsFieldFetched) {
			try {
				viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
				viewFlagsField!!.setAccessible(true)
			} catch (e: NoSuchFieldException) {
				Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
			}
			viewFlagsFieldFetched = true
		}

		if (viewFlagsField != null) {
			try {
				val oldValue = viewFlagsField!!.getInt(view)
				// replaces the visibility bits (mask 0xc) of the view flags
				val newValue = value or (oldValue and 0xc.inv())
				// e.g. old flags 0x1004 and value 0x8 give 0x1000 or 0x8 = 0x1008; value itself is
				// not masked, so any other bits it carries are ORed in too. An
				// IllegalAccessException is swallowed and the flags stay as they were.
				viewFlagsField!!.setInt(view, newValue)
			} catch (e: IllegalAccessException) {
			}
		}
	}

	abstract fun isEnabledState(): Boolean

	abstract fun handleEvent(event: WidgetEvent): Boolean

	override fun b() {}

	override fun c() {}

	companion object {
		/**
		 * Stays null until setViewFlags has run, and stays null for good if that lookup failed.
		 */
		@JvmField
		var viewFlagsField: Field? = null

		@JvmField
		var viewFlagsFieldFetched: Boolean = false

		/**
		 * Starts true and is only ever set to false, by either transition-alpha method after a
		 * NoSuchMethodError.
		 */
		@JvmField
		var useTransitionAlpha: Boolean = true

		@JvmField
		var reflectedField: Field? = null

		@JvmField
		var reflectedFieldFetched: Boolean = false

		@JvmField
		var viewClass: Class<*>? = null

		@JvmField
		var viewClassFetched: Boolean = false

		@JvmField
		var hiddenField: Field? = null

		@JvmField
		var hiddenFieldFetched: Boolean = false

		@JvmField
		var privateField: Field? = null

		@JvmField
		var privateFieldFetched: Boolean = false

		/**
		 * Both bounds are inclusive: with low 1 and high 12, the values 1 and 12 pass while 0 and
		 * 13 throw IllegalFieldValueException for the source's type.
		 */
		@JvmStatic
		fun checkIndexInRange(source: DateTimeField, index: Int, low: Int, high: Int) {
			if (index < low || index > high) {
				throw IllegalFieldValueException(source.type, index, low, high)
			}
		}

		/**
		 * Same inclusive check, for callers that hold only the field type.
		 */
		@JvmStatic
		fun checkIndexInRange(source: DateTimeFieldType, index: Int, low: Int, high: Int) {
			if (index < low || index > high) {
				throw IllegalFieldValueException(source, index, low, high)
			}
		}

		// n choose k
		@JvmStatic
		fun binomialCoefficient(n: Int, k: Int): Int {
			// Swaps so effectiveK is the smaller of k and n - k. It then multiplies n, n-1, … down
			// to effectiveN + 1 while dividing by 1, 2, … effectiveK in step; each division is
			// exact because a product of j consecutive integers is divisible by j!. For n = 5, k =
			// 2: 5/1 = 5, then 5*4/2 = 10, and the loop stops at 3. For k < 0 or k > n neither
			// loop runs and 1 is returned; Int products overflow silently for large n.
			var numerator = n
			var effectiveN = k
			var effectiveK = n - k
			var denominator = 1
			var priorNumerator = 1

			if (effectiveK > effectiveN) {
				val temp = effectiveK
				effectiveK = effectiveN
				effectiveN = temp
			}

			while (numerator > effectiveN) {
				priorNumerator *= numerator
				if (denominator <= effectiveK) {
					priorNumerator /= denominator
					denominator++
				}
				numerator--
			}

			while (denominator <= effectiveK) {
				priorNumerator /= denominator
				denominator++
			}

			return priorNumerator
		}

		/**
		 * Returns the rank of partition among all sequences of the same length and total whose
		 * parts lie in 1..n, ordered lexicographically from the first part. For each position but
		 * the last, it counts the completions that start with every smaller value there. For n =
		 * 10 and strict false, [1, 2] ranks 0 and [2, 1] ranks 1, because at position 0 only value
		 * 1 lies below 2 and leaves one completion. With strict, completions containing no 1 are
		 * left out of the count.
		 */
		@JvmStatic
		fun countPartitions(partition: IntArray, n: Int, strict: Boolean): Int {
			// The running total starts as the full sum and loses each part once its position is
			// done, so remaining is what the later positions must share.
			var sum = 0

			for (i in partition) {
				sum += i
			}

			var parts = 0
			// One bit per position, set on entry and cleared after the first trial value, so it
			// survives only where the part is at most 1; the mask is 0 exactly when no earlier
			// part is 1 and the current trial value is above 1.
			var uniqueBits = 0

			var index = 0
			while (index < partition.size - 1) {
				val node = 1 shl index
				uniqueBits = uniqueBits or node
				var value = 1

				while (value < partition[index]) {
					val remaining = sum - value
					val slots = partition.size - index
					// Ways to split remaining into slots - 1 positive parts, e.g. remaining 5 over
					// 3 parts gives binomialCoefficient(4, 2) = 6.
					var configurations = binomialCoefficient(remaining - 1, slots - 2)
					// With no 1 placed so far, subtracts the completions in which every later part
					// is at least 2; the guard skips this when remaining is below 2 * (slots - 1),
					// where no such completion exists.
					if (strict && uniqueBits == 0) {
						val lastSlots = slots - 1
						if (remaining - lastSlots >= lastSlots) {
							configurations -= binomialCoefficient(remaining - slots, slots - 2)
						}
					}

					// Drops completions where one later part exceeds n: for each oversized value
					// it counts how the other slots - 2 parts share the rest, then multiplies by
					// the slots - 1 places that part could take.
					if (slots - 1 > 1) {
						var trimmed = 0
						var alsoTrimmed = remaining - (slots - 2)
						while (alsoTrimmed > n) {
							trimmed += binomialCoefficient(remaining - alsoTrimmed - 1, slots - 3)
							alsoTrimmed--
						}
						configurations -= (partition.size - 1 - index) * trimmed
					} else if (remaining > n) {
						configurations--
					}

					parts += configurations

					++value
					uniqueBits = uniqueBits and node.inv()
				}

				// After the loop value equals partition[index] (or 1 if that part is below 1), so
				// later positions see the sum reduced by this part.
				sum -= value
				++index
			}

			return parts
		}

		/**
		 * Takes the last lesson of the wrapped day and parses its "VegIdopont" string as a Joda
		 * DateTime; the result is true only once that moment is past. An empty list, an empty day,
		 * or a missing or unparsable field throws.
		 */
		@JvmStatic
		fun isDayInPast(day: Int, days: ArrayList<JSONArray>): Boolean {
			val wrappedDay = wrapIndex(day, days.size)
			val lastLesson = days[wrappedDay].getJSONObject(days[wrappedDay].length() - 1)
			val lastDate = lastLesson.getString("VegIdopont")
			val today: BaseDateTime = DateTime()
			val dayEnd = DateTime(lastDate).millis
			return today.millis > dayEnd
		}

		/**
		 * Clamps to the opposite end instead of using modulo: with size 5, -1 and -3 both give 4,
		 * 5 and 7 both give 0, and 0..4 pass through. With size 0 a negative index gives -1 and
		 * any other gives 0.
		 */
		@JvmStatic
		fun wrapIndex(oldIndex: Int, size: Int): Int {
			when {
				oldIndex < 0 -> return size - 1
				oldIndex > size - 1 -> return 0
			}
			return oldIndex
		}

		/**
		 * Overflow needs both operands to share a sign and shows as a result whose sign differs
		 * from x. Long.MAX_VALUE + 1 wraps negative, both xor tests hold, and the call throws;
		 * mixed signs never overflow.
		 */
		@JvmStatic
		fun addExact(x: Long, y: Long): Long {
			val result = x + y
			if ((x xor result) < 0 && (x xor y) >= 0) {
				throw ArithmeticException("The calculation caused an overflow: $x + $y")
			} else {
				return result
			}
		}

		/**
		 * 2147483647L converts, while 2147483648L throws ArithmeticException.
		 */
		@JvmStatic
		fun toIntExact(value: Long): Int {
			if (Int.MIN_VALUE > value || value > Int.MAX_VALUE) {
				throw ArithmeticException("Value cannot fit in an int: $value")
			} else {
				return value.toInt()
			}
		}

		/**
		 * Reads the single stored timetable JSON, an object keyed by school-week number, and picks
		 * this week's array. Its lessons are grouped into one JSONArray per "Datum" value, and the
		 * day arrays are then sorted with DateComparator. On any failure, such as a missing row or
		 * week key, it logs and returns what was added so far, usually an empty list. The
		 * repository is closed in finally on every path.
		 */
		@JvmStatic
		fun loadTimetableDays(context: Context): ArrayList<JSONArray> {
			val days = ArrayList<JSONArray>()
			val lessonsByDate: HashMap<String?, JSONArray> = LinkedHashMap<String?, JSONArray>()
			var timetableJson: String
			val applicationContext = context.applicationContext
			val repo = Repository(18, applicationContext)
			try {
				repo.open()
				val timetableCursor = repo.queryTimetable()
				if (timetableCursor.count != 0) {
					timetableJson = timetableCursor.getString(0)
					val timetable = JSONObject(timetableJson)
					val currentDate = LocalDate.now()
					// Monday of the current week: on a Wednesday (dayOfWeek 3) this goes back 2
					// days.
					val firstDay = currentDate.minusDays(currentDate.dayOfWeek.value - 1L)
					val lastDay = currentDate.plusDays(7 - currentDate.getDayOfWeek().value.toLong())
					val now = LocalDate.now()
					var startOfSchoolYear = WeekCalendar.startOfYear(now.year)
					// If this year's school year has not started yet, today belongs to the one
					// that began in the previous calendar year.
					if (!startOfSchoolYear.isBefore(now)) {
						startOfSchoolYear = WeekCalendar.startOfYear(now.year - 1)
					}

					val diff: Long = Duration.between(startOfSchoolYear.atStartOfDay(), firstDay.atStartOfDay()).toDays()
					// Whole days from the school year's start to this Monday, divided by 7 and
					// rounded up. For example, 10 days gives ceil(1.43) = 2, 14 days gives 2 and 0
					// days gives 0; the number is then used as a string key.
					val thisWeek = Math.ceil(diff / 7.0).toInt()

					val weekLessons = timetable.getJSONArray(thisWeek.toString())
					val lessonCount = weekLessons.length()

					for (i in 0 until lessonCount) {
						try {
							val lesson = weekLessons.getJSONObject(i)
							val date = lesson.getString("Datum")
							// LinkedHashMap keeps days in first-seen order before sorting; a
							// lesson lacking "Datum" is logged and skipped without losing the rest
							// of the week.
							val dayLessons = lessonsByDate.computeIfAbsent(date) { JSONArray() }
							dayLessons.put(lesson)
						} catch (e: JSONException) {
							e.printStackTrace()
						}
					}

					days.addAll(lessonsByDate.values)
					days.sortWith(DateComparator(DateComparatorSource()))

					return days
				}
			} catch (e: Exception) {
				e.printStackTrace()
			} finally {
				repo.close()
			}
			return days
		}

		/**
		 * Returns [theme, custom_background_color] from the first settings row in app.db; both
		 * stay 0 if the database, table or row can't be read.
		 */
		@JvmStatic
		fun loadThemeColors(context: Context): Array<Int> {
			val applicationContext = context.applicationContext

			var cursor: Cursor? = null
			var helper: AppDatabaseHelper? = null

			val themeColors = arrayOf(0, 0)

			try {
				helper = AppDatabaseHelper(applicationContext, "app.db", null, 7)
				cursor = helper.writableDatabase.query(
					"settings", arrayOf(
						"theme",
						"custom_accent_color",
						"custom_background_color"
					), null, null, null, null, null
				)
				cursor.moveToFirst()
				helper.close()

				val theme = cursor.getInt(0)
				val backgroundColor = cursor.getInt(2)

				themeColors[0] = theme
				themeColors[1] = backgroundColor
			} catch (e: Exception) {
				e.printStackTrace()
			} finally {
				cursor?.close()
				helper?.close()
			}
			return themeColors
		}

		/**
		 * Theme 1 is always dark. Theme 0 is dark only when the system is in night mode. Any other value
		 * uses the default colors. The result is ordered background first, then secondary.
		 */
		@JvmStatic
		fun getThemeColorResources(context: Context, colors: Array<Int>): Array<Int> {
			val isNightMode = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
			val secondaryColorRes: Int
			val backgroundColorRes: Int
			if ((colors[0] == 0 && isNightMode) || (colors[0] == 1)) {
				secondaryColorRes = R.color.widget_dark_secondary
				backgroundColorRes = R.color.widget_dark_background
			} else {
				backgroundColorRes = R.color.widget_default_background
				secondaryColorRes = R.color.widget_default_secondary
			}
			return arrayOf(backgroundColorRes, secondaryColorRes)
		}

		/**
		 * An immutable broadcast to WidgetTimetable carrying the action and widget id; appWidgetId
		 * as request code plus a distinct action per button keeps widgets and buttons from sharing
		 * one PendingIntent.
		 */
		@JvmStatic
		fun createWidgetPendingIntent(context: Context, appWidgetId: Int, action: String): PendingIntent {
			val clickIntent = Intent(context, WidgetTimetable::class.java)
			clickIntent.action = action
			clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
			return PendingIntent.getBroadcast(
				context, appWidgetId, clickIntent,
				PendingIntent.FLAG_IMMUTABLE
			)
		}

		/**
		 * Returns null, meaning keep the original typeface, in four cases: below API 31, when the
		 * adjustment is undefined (Int.MAX_VALUE) or zero, or when typeface is null. Otherwise 400
		 * with +300 gives 700, and 900 with +300 is clamped to 1000.
		 */
		@JvmStatic
		fun adjustFontWeight(configuration: Configuration, typeface: Typeface?): Typeface? {
			if (Build.VERSION.SDK_INT >= 31 && configuration.fontWeightAdjustment != Int.MAX_VALUE
				&& configuration.fontWeightAdjustment != 0 && typeface != null
			) {
				var weight = typeface.weight + configuration.fontWeightAdjustment
				// keep the weight within 1..1000
				if (weight < 1) {
					weight = 1
				} else if (weight > 1000) {
					weight = 1000
				}
				return Typeface.create(typeface, weight, typeface.isItalic)
			}
			return null
		}

		/**
		 * Resolves the color through the resources without passing a theme.
		 */
		@JvmStatic
		fun getColorCompat(context: Context, colorResId: Int): Int {
			return context.resources.getColor(colorResId)
		}

		/**
		 * Both containers start hidden and exactly one is shown: the error panel without an
		 * account, the list otherwise. Navigation icons use the secondary color resource and the
		 * empty text uses the background resource. List backgrounds use the raw stored
		 * custom_background_color instead. Settings are read twice, once for colors and once for
		 * the account.
		 */
		@JvmStatic
		fun buildRemoteViews(context: Context, appWidgetId: Int): RemoteViews {
			val colors = loadThemeColors(context)
			val colorResources = getThemeColorResources(context, colors)

			val serviceIntent = Intent(context, WidgetTimetableService::class.java)
			serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
			// Intents are compared without extras, so putting the intent's own URI into its data
			// makes each widget id's service intent distinct and gives it its own list factory.
			serviceIntent.data = Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME))

			val views = RemoteViews(context.packageName, R.layout.w_list_layout)

			views.setViewVisibility(R.id.error_container, View.GONE)
			views.setViewVisibility(R.id.container, View.GONE)

			views.setInt(
				R.id.button_prev, "setColorFilter",
				getColorCompat(context, colorResources[1])
			)
			views.setInt(
				R.id.button_next, "setColorFilter",
				getColorCompat(context, colorResources[1])
			)
			views.setInt(
				R.id.button_today_refresh, "setColorFilter",
				getColorCompat(context, colorResources[1])
			)
			views.setInt(
				R.id.widget_empty_text, "setTextColor",
				getColorCompat(context, colorResources[0])
			)

			if (!hasLoggedInAccount(context)) {
				views.setViewVisibility(R.id.error_container, View.VISIBLE)

				views.setOnClickPendingIntent(
					R.id.widget_error_button,
					createWidgetPendingIntent(
						context,
						appWidgetId,
						"list_widget.ACTION_WIDGET_CLICK_BUY_PREMIUM"
					)
				)
			} else {
				views.setViewVisibility(R.id.container, View.VISIBLE)

				views.setInt(
					R.id.timetable_list, "setBackgroundColor",
					colors[1]
				)
				views.setInt(
					R.id.widget_text_background, "setBackgroundColor",
					colors[1]
				)
				views.setOnClickPendingIntent(
					R.id.button_prev,
					createWidgetPendingIntent(
						context,
						appWidgetId,
						"list_widget.ACTION_WIDGET_CLICK_NAV_LEFT"
					)
				)
				views.setOnClickPendingIntent(
					R.id.button_next,
					createWidgetPendingIntent(
						context,
						appWidgetId,
						"list_widget.ACTION_WIDGET_CLICK_NAV_RIGHT"
					)
				)
				views.setOnClickPendingIntent(
					R.id.button_today_text,
					createWidgetPendingIntent(
						context,
						appWidgetId,
						"list_widget.ACTION_WIDGET_CLICK_NAV_TODAY"
					)
				)
				views.setOnClickPendingIntent(
					R.id.button_today_refresh,
					createWidgetPendingIntent(
						context,
						appWidgetId,
						"list_widget.ACTION_WIDGET_CLICK_NAV_REFRESH"
					)
				)

				// WidgetTimetableService fills the list through serviceIntent, and
				// widget_empty_text shows in its place whenever the adapter has no items.
				views.setRemoteAdapter(R.id.timetable_list, serviceIntent)

				views.setEmptyView(R.id.timetable_list, R.id.widget_empty_text)
				views.setInt(
					R.id.widget_empty_text, "setBackgroundColor",
					colors[1]
				)
			}

			return views
		}

		/**
		 * Pushes the views first, then marks timetable_list's data as changed so the remote
		 * adapter reloads instead of keeping its earlier items.
		 */
		@JvmStatic
		fun updateTimetableWidget(context: Context, views: RemoteViews, appWidgetId: Int) {
			val appWidgetManager = AppWidgetManager.getInstance(context)
			appWidgetManager.updateAppWidget(appWidgetId, views)
			appWidgetManager.notifyAppWidgetViewDataChanged(
				appWidgetId,
				R.id.timetable_list
			)
		}

		/**
		 * True only when the first settings row holds a non-empty last_account_id; any exception
		 * while opening or querying counts as no account.
		 */
		@JvmStatic
		fun hasLoggedInAccount(context: Context): Boolean {
			var accountId = ""
			val applicationContext = context.applicationContext
			var helper: AppDatabaseHelper? = null
			var cursor: Cursor? = null
			try {
				helper = AppDatabaseHelper(applicationContext, "app.db", null, 7)

				cursor = helper.writableDatabase.query(
					"settings", arrayOf("last_account_id"), null,
					null, null, null, null
				)
				cursor.moveToFirst()
				helper.close()
				val result = cursor.getString(0)
				accountId = if (result != "") {
					cursor.getString(0)
				} else {
					""
				}

			} catch (e: Exception) {
				e.printStackTrace()
				accountId = ""
			} finally {
				cursor?.close()
				helper?.close()
			}
			return !accountId.equals("")
		}

		/**
		 * Chooses the widget's day and stores it per widget id; returns 0 if anything throws,
		 * including on an empty timetable.
		 */
		@JvmStatic
		fun calculateCurrentDayIndex(context: Context, appWidgetId: Int, dayOffset: Int, showNextDay: Boolean): Int {
			val applicationContext = context.applicationContext
			val repo = Repository(18, applicationContext)
			var cursor: Cursor? = null
			try {
				repo.open()
				cursor = repo.queryWidget(appWidgetId)
				val days = loadTimetableDays(context)
				val today: BaseDateTime = DateTime()
				// Joda runs Monday 1 to Sunday 7, so this gives 0 to 6 and can pass the last
				// index. On a Saturday with five school days and no stored row, 5 (or 6 after
				// showNextDay) wraps to 0.
				var dayIndex = today.chronology.dayOfWeek().get(today.millis) - 1

				if (cursor.count != 0) {
					val storedDayIndex = cursor.getInt(1)
					// With five days, stored 4 plus dayOffset 1 wraps to 0, and stored 0 plus
					// dayOffset -1 wraps to 4.
					dayIndex = wrapIndex(storedDayIndex + dayOffset, days.size)
				}

				// When the chosen day has already ended and showNextDay is set, this moves one day
				// forward and wraps to 0 past the last day.
				val shownDayIndex = wrapIndex(
					if (showNextDay && isDayInPast(dayIndex, days)) dayIndex + 1 else dayIndex,
					days.size
				)

				// Inserts a row the first time for this widget and updates it afterwards.
				if (cursor.count == 0) {
					repo.insertWidgetDay(appWidgetId, shownDayIndex)
				} else {
					repo.updateWidgetDay(appWidgetId, shownDayIndex)
				}
				repo.close()

				// The result is the day of the week of the chosen day's first "Datum", not the list
				// index.
				val firstLesson = days[shownDayIndex].getJSONObject(0)
				val resultDate = firstLesson.getString("Datum")
				val resultDay: BaseDateTime = DateTime(resultDate)
				val dayOfWeek = resultDay.chronology.dayOfWeek().get(resultDay.millis) - 1
				dayIndex = dayOfWeek
				return dayIndex
			} catch (e: Exception) {
				e.printStackTrace()
			} finally {
				cursor?.close()
				repo.close()
			}
			return 0
		}

		/**
		 * dayNumber is 0-based (0 Monday to 6 Sunday) and the name comes from the stored language.
		 * "hu" and "de" get their own country, while anything else, or a read failure, uses en-GB.
		 * -1 gives Monday like 0, other values outside 0..6 make DayOfWeek.of throw, and below API
		 * 26 the text is "Unknown".
		 */
		@JvmStatic
		fun getDayOfWeekName(context: Context, dayNumber: Int): String {
			val displayName: String
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				val applicationContext = context.applicationContext
				var helper: AppDatabaseHelper? = null
				var cursor: Cursor? = null
				val locale: Locale = try {
					helper = AppDatabaseHelper(applicationContext, "app.db", null, 7)

					cursor = helper.writableDatabase.query(
						"settings", arrayOf("language"), null,
						null, null, null, null
					)
					cursor.moveToFirst()
					val language = cursor.getString(0)
					helper.close()
					if (language == "hu" || language == "de") {
						Locale(language, language.uppercase(Locale.getDefault()))
					} else Locale("en", "GB")
				} catch (e: Exception) {
					e.printStackTrace()
					Locale("en", "GB")
				} finally {
					cursor?.close()
					helper?.close()
				}

				if (dayNumber == -1) {
					return DayOfWeek.of(1).getDisplayName(TextStyle.FULL, locale)
				}
				displayName = DayOfWeek.of(dayNumber + 1).getDisplayName(TextStyle.FULL, locale)
			} else {
				displayName = "Unknown"
			}
			// Upper-cases the first character and lower-cases the rest, e.g. "hétfő" becomes
			// "Hétfő".
			return displayName.substring(0, 1).uppercase(Locale.getDefault()) +
				displayName.substring(1).lowercase(Locale.getDefault())
		}

		/**
		 * Binds two pigeon channels to InstanceManagerHandler with selectors 0 and 1; a null
		 * instanceManager removes both handlers instead.
		 */
		@JvmStatic
		fun setupInstanceManagerChannel(
			binaryMessenger: BinaryMessenger,
			instanceManager: InstanceManager?
		) {
			val codecLazy = InstanceManagerApi.codec

			BasicMessageChannel(
				binaryMessenger,
				"dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
				codecLazy.value as MessageCodec<Any?>,
				null
			).let {
				if (instanceManager != null) {
					it.setMessageHandler(
						InstanceManagerHandler(
							instanceManager,
							0
						)
					)
				} else {
					it.setMessageHandler(null)
				}
			}
			BasicMessageChannel(
				binaryMessenger,
				"dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.clear",
				codecLazy.value as MessageCodec<Any?>,
				null
			).let {
				if (instanceManager != null) {
					it.setMessageHandler(
						InstanceManagerHandler(
							instanceManager,
							1
						)
					)
				} else {
					it.setMessageHandler(null)
				}
			}
		}

		/**
		 * Binds six channels to WebChromeClientHandler with selectors 0 to 5 in the order listed;
		 * a null api removes all six. Without a registrar PigeonCodec(1) is used, because a
		 * channel needs a codec even when only clearing its handler.
		 */
		@JvmStatic
		fun setupWebChromeClientChannel(
			binaryMessenger: BinaryMessenger,
			api: WebChromeClientApi?
		) {
			val registrar = api?.registrar
			val codec: MessageCodec<Any?> = if (registrar != null) registrar.codec() else PigeonCodec(1)
			BasicMessageChannel(
				binaryMessenger,
				"dev.flutter.pigeon.webview_flutter_android.WebChromeClient.pigeon_defaultConstructor",
				codec,
				null
			).let {
				if (api != null) {
					it.setMessageHandler(
						WebChromeClientHandler(
							api,
							0
						)
					)
				} else {
					it.setMessageHandler(null)
				}
			}
			BasicMessageChannel(
				binaryMessenger,
				"dev.flutter.pigeon.webview_flutter_android.WebChromeClient.setSynchronousReturnValueForOnShowFileChooser",
				codec,
				null
			).let {
				if (api != null) {
					it.setMessageHandler(
						WebChromeClientHandler(
							api,
							1
						)
					)
				} else {
					it.setMessageHandler(null)
				}
			}
			BasicMessageChannel(
				binaryMessenger,
				"dev.flutter.pigeon.webview_flutter_android.WebChromeClient.setSynchronousReturnValueForOnConsoleMessage",
				codec,
				null
			).let {
				if (api != null) {
					it.setMessageHandler(
						WebChromeClientHandler(
							api,
							2
						)
					)
				} else {
					it.setMessageHandler(null)
				}
			}
			BasicMessageChannel(
				binaryMessenger,
				"dev.flutter.pigeon.webview_flutter_android.WebChromeClient.setSynchronousReturnValueForOnJsAlert",
				codec,
				null
			).let {
				if (api != null) {
					it.setMessageHandler(
						WebChromeClientHandler(
							api,
							3
						)
					)
				} else {
					it.setMessageHandler(null)
				}
			}
			BasicMessageChannel(
				binaryMessenger,
				"dev.flutter.pigeon.webview_flutter_android.WebChromeClient.setSynchronousReturnValueForOnJsConfirm",
				codec,
				null
			).let {
				if (api != null) {
					it.setMessageHandler(
						WebChromeClientHandler(
							api,
							4
						)
					)
				} else {
					it.setMessageHandler(null)
				}
			}
			BasicMessageChannel(
				binaryMessenger,
				"dev.flutter.pigeon.webview_flutter_android.WebChromeClient.setSynchronousReturnValueForOnJsPrompt",
				codec,
				null
			).let {
				if (api != null) {
					it.setMessageHandler(
						WebChromeClientHandler(
							api,
							5
						)
					)
				} else {
					it.setMessageHandler(null)
				}
			}
		}

		/**
		 * The read position is reset because unmarshall leaves it at the end. The parcel is
		 * recycled in finally even if creator throws, so creator must not keep it.
		 */
		@JvmStatic
		fun unmarshallParcelable(bytes: ByteArray, creator: (Parcel) -> Any?): Any? {
			val parcel = Parcel.obtain()
			try {
				parcel.unmarshall(bytes, 0, bytes.size)
				parcel.setDataPosition(0)
				return creator(parcel)
			} finally {
				parcel.recycle()
			}
		}

		/**
		 * Creates the coroutine, wraps it with the context's interceptor and starts it by resuming
		 * with Unit in cancellable mode. If any of that throws, the completion receives the
		 * failure and the exception is still rethrown.
		 */
		@JvmStatic
		@OptIn(InternalCoroutinesApi::class)
		fun startCoroutineCancellable(
			block: suspend Continuation<Any?>.() -> Any?,
			receiver: Continuation<Any?>,
			completionContinuation: Continuation<Any?>
		) {
			try {
				val wrappedContinuation = block.createCoroutineUnintercepted(receiver, completionContinuation).intercepted()
				wrappedContinuation.resumeCancellableWith(Result.success(Unit))
			} catch (e: Throwable) {
				completionContinuation.resumeWith(Result.failure(e))
				throw e
			}
		}

		/**
		 * Maps 1..6 to 0..5, undoing workStateFromInt: 3 gives 2, and 0 or 7 throws.
		 */
		@JvmStatic
		fun toDomainInt(value: Int): Int {
			return when (value - 1) {
				0 -> 0
				1 -> 1
				2 -> 2
				3 -> 3
				4 -> 4
				5 -> 5
				else -> throw IllegalArgumentException("Could not convert " + value + " to int")
			}
		}

		/**
		 * Maps 0..5 to 1..6, e.g. 2 gives 3; anything else throws.
		 */
		@JvmStatic
		fun workStateFromInt(i: Int): Int {
			return when (i) {
				0 -> 1
				1 -> 2
				2 -> 3
				3 -> 4
				4 -> 5
				5 -> 6
				else -> throw IllegalArgumentException("Could not convert $i to State")
			}
		}

		/**
		 * Finds emoji metadata in a font using the OpenType table layout, working on a duplicate
		 * so the caller's position and byte order stay as they were. The header is read
		 * big-endian: version skipped, table count (over 100 rejected), then 16-byte records of
		 * tag, checksum, offset and length. In the meta table the 12-byte header is skipped and
		 * 12-byte data maps are scanned; a match is read little-endian as a FlatBuffer. Otherwise
		 * IOException is thrown.
		 */
		@JvmStatic
		@Throws(IOException::class)
		fun readMetadata(buffer: MappedByteBuffer): MetadataList {
			val indexBuffer = buffer.duplicate()
			indexBuffer.order(ByteOrder.BIG_ENDIAN)
			(indexBuffer as Buffer).position(indexBuffer.position() + 4)
			val tableCount = indexBuffer.getShort().toInt() and 0xffff
			if (tableCount > 100) throw IOException("Cannot read metadata.")
			(indexBuffer as Buffer).position(indexBuffer.position() + 6)
			var metaOffset = -1L
			var index = 0
			while (index < tableCount) {
				val tag = indexBuffer.getInt()
				(indexBuffer as Buffer).position(indexBuffer.position() + 4)
				// Offsets are unsigned 32-bit, so the mask keeps values above Int.MAX_VALUE
				// positive.
				val offset = indexBuffer.getInt().toLong() and 0xFFFFFFFFL
				(indexBuffer as Buffer).position(indexBuffer.position() + 4)
				// 'meta' table tag
				if (1835365473 == tag) {
					metaOffset = offset
					break
				}
				index++
			}
			if (metaOffset != -1L) {
				(indexBuffer as Buffer).position(
					indexBuffer.position() + (metaOffset - indexBuffer.position()).toInt()
				)
				(indexBuffer as Buffer).position(indexBuffer.position() + 12)
				val entryCount = indexBuffer.getInt().toLong() and 0xFFFFFFFFL
				var entry = 0
				while (entry < entryCount) {
					val tag = indexBuffer.getInt()
					val dataOffset = indexBuffer.getInt().toLong() and 0xFFFFFFFFL
					indexBuffer.getInt()
					// 'Emji' or 'emji' entry tag
					if (1164798569 == tag || 1701669481 == tag) {
						(indexBuffer as Buffer).position((dataOffset + metaOffset).toInt())
						val table = MetadataList()
						indexBuffer.order(ByteOrder.LITTLE_ENDIAN)
						// The FlatBuffer's root table lies at the data start plus the
						// little-endian int stored there.
						val rootOffset = indexBuffer.position() + indexBuffer.getInt(indexBuffer.position())
						table.__init(rootOffset, indexBuffer)
						return table
					}
					entry++
				}
			}
			throw IOException("Cannot read metadata.")
		}

		/**
		 * 0..4 map to 1..5; 5 maps to 6 only on API 30 and above and throws on older releases, as
		 * does any other input.
		 */
		@JvmStatic
		fun workNetworkTypeFromInt(i: Int): Int {
			return when (i) {
				0 -> 1
				1 -> 2
				2 -> 3
				3 -> 4
				4 -> 5
				5 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					6
				} else {
					throw IllegalArgumentException("Could not convert $i to NetworkType")
				}

				else -> throw IllegalArgumentException("Could not convert $i to NetworkType")
			}
		}

		/**
		 * Only 0 and 1 are accepted, giving 1 and 2.
		 */
		@JvmStatic
		fun outOfQuotaPolicyFromInt(i: Int): Int {
			return when (i) {
				0 -> 1
				1 -> 2
				else -> throw IllegalArgumentException("Could not convert $i to OutOfQuotaPolicy")
			}
		}

		/**
		 * Same two-value mapping, with its own error text.
		 */
		@JvmStatic
		fun backoffPolicyFromInt(i: Int): Int {
			return when (i) {
				0 -> 1
				1 -> 2
				else -> throw IllegalArgumentException("Could not convert $i to BackoffPolicy")
			}
		}

		/**
		 * Wraps a raw value in a Result; the call throws if the value is the failure object from
		 * toFailure, so unwrapFailure(toFailure(e)) throws e, and otherwise returns normally.
		 */
		@JvmStatic
		@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
		fun unwrapFailure(param: Any?) {
			Result<Any?>(param).throwOnFailure()
		}

		@JvmStatic
		@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
		fun toFailure(exception: Throwable): Any {
			return createFailure(exception)
		}

		@JvmStatic
		fun parseCacheControl(headers: Headers): CacheControl = CacheControl.parse(headers)

		/**
		 * Matching is exact and case-sensitive: "h2" and "h2_prior_knowledge" give different
		 * constants, and "HTTP/1.1" throws.
		 */
		@JvmStatic
		@Throws(IOException::class)
		fun protocolFromString(protocol: String): Protocol {
			return if (protocol == "http/1.0") {
				Protocol.HTTP_1_0
			} else if (protocol == "http/1.1") {
				Protocol.HTTP_1_1
			} else if (protocol == "h2_prior_knowledge") {
				Protocol.H2_PRIOR_KNOWLEDGE
			} else if (protocol == "h2") {
				Protocol.HTTP_2
			} else if (protocol == "spdy/3.1") {
				Protocol.SPDY_3
			} else if (protocol == "quic") {
				Protocol.QUIC
			} else {
				throw IOException("Unexpected protocol: $protocol")
			}
		}

		/**
		 * 7 gives "07", 12 and 123 stay unchanged, and -5 stays "-5" because the sign counts as a
		 * character.
		 */
		@JvmStatic
		fun padTwoDigits(value: Int): String {
			val builder = StringBuilder(value.toString())
			while (builder.length < 2)
				builder.insert(0, "0")
			return builder.toString()
		}

		/**
		 * Truncates or pads with 0f: [1f, 2f, 3f] to length 2 gives [1f, 2f], and to length 5
		 * gives [1f, 2f, 3f, 0f, 0f].
		 */
		@JvmStatic
		fun copyFloatArray(original: FloatArray, newLength: Int): FloatArray {
			if (newLength < 0) throw IllegalArgumentException()
			if (original.size < 0) throw ArrayIndexOutOfBoundsException()
			val result = FloatArray(newLength)
			System.arraycopy(original, 0, result, 0, minOf(newLength, original.size))
			return result
		}

		/**
		 * Copies one node at a time; every slot is filled before requireNoNulls.
		 */
		@JvmStatic
		fun copyPathNodes(source: Array<PathDataNode>): Array<PathDataNode> {
			val copy = arrayOfNulls<PathDataNode>(source.size)
			for (i in source.indices) copy[i] = PathParser.deepCopyNodes(arrayOf(source[i]))[0]
			return copy.requireNoNulls()
		}

		/**
		 * Splits the path at command letters and gives each segment its numbers. Numbers end at a
		 * space, a comma, a second '.', or a '-' that neither starts the number nor follows an
		 * exponent. "M10-5.5.5z" gives M with [10, -5.5, 0.5] and z with none, and a bad number
		 * throws RuntimeException naming its segment.
		 */
		@JvmStatic
		fun parseSvgPath(value: String): Array<PathDataNode> {
			val operations = ArrayList<PathDataNode>()
			var firstCharIndex = 0
			// Starting at 1 lets the first letter open the first segment instead of ending an
			// empty one.
			var cursor = 1
			while (cursor < value.length) {
				// advance to the next command letter, skipping exponent markers
				while (cursor < value.length) {
					val currentChar = value[cursor]
					// (c - 'Z') * (c - 'A') is at most 0 only for c in 'A'..'Z', and likewise for
					// lowercase, so the scan stops at any letter but e or E.
					if (((currentChar - 'Z') * (currentChar - 'A') <= 0
								|| (currentChar - 'z') * (currentChar - 'a') <= 0)
						&& currentChar != 'e'
						&& currentChar != 'E'
					) {
						break
					}
					cursor++
				}
				val command = value.substring(firstCharIndex, cursor).trim()

				if (command.isNotEmpty()) {
					val coordinates: FloatArray

					if (command[0] == 'z' || command[0] == 'Z') {
						coordinates = FloatArray(0)
					} else {
						try {
							// The segment length bounds how many numbers it holds, and
							// copyFloatArray trims to pointCount.
							val points = FloatArray(command.length)
							var pointCount = 0
							var safeCursor = 1
							while (safeCursor < command.length) {
								var altCursor = safeCursor
								var hasExponent = false
								var cursorHasDecimal = false
								var reachedNext = false
								// set when the next number starts at the current character
								var cursorHasExponent = false

								while (altCursor < command.length) {
									val previousWasExponent = hasExponent
									hasExponent = false
									when (command[altCursor]) {
										' ', ',' -> reachedNext = true
										'-' -> {
											if (altCursor != safeCursor && !previousWasExponent) {
												reachedNext = true
												cursorHasExponent = true
											}
										}

										'.' -> {
											if (!cursorHasDecimal) {
												cursorHasDecimal = true
											} else {
												reachedNext = true
												cursorHasExponent = true
											}
										}

										'e', 'E' -> hasExponent = true
									}
									if (reachedNext) {
										break
									}

									altCursor++
								}
								if (safeCursor < altCursor) {
									val extractedNumber = command.substring(safeCursor, altCursor)
									points[pointCount++] = extractedNumber.toFloat()
								}
								// A '-' or '.' that ends a number also starts the next, so
								// scanning resumes on it, while a space or comma is skipped.
								safeCursor = if (cursorHasExponent) altCursor else altCursor + 1
							}

							coordinates = copyFloatArray(points, pointCount)
						} catch (e: NumberFormatException) {
							throw RuntimeException("error in parsing \"$command\"", e)
						}
					}
					operations.add(newPathDataNode(command[0], coordinates))
				}
				firstCharIndex = cursor
				cursor++
			}

			// A one-letter final command such as z is never reached inside the loop, so it is
			// added here; a longer final segment was added there already.
			if ((cursor - firstCharIndex == 1) && firstCharIndex < value.length) {
				operations.add(newPathDataNode(value[firstCharIndex], FloatArray(0)))
			}
			return operations.toTypedArray()
		}

		// A node of the given command letter: the parser builds it with no numbers, then the
		// numbers are set.
		private fun newPathDataNode(type: Char, params: FloatArray): PathDataNode =
			PathParser.createNodesFromPathData(type.toString())[0].also { it.mParams = params }

		/**
		 * mutate keeps the tint from reaching other users of the same drawable. A stateful list is
		 * resolved to one color for the layout's drawable state followed by the button's;
		 * otherwise the list, possibly null, is set as is. The image is replaced only when mutate
		 * returned a new drawable.
		 */
		@JvmStatic
		fun tintButtonDrawable(
			textInputLayout: TextInputLayout,
			button: CheckableImageButton,
			tintStateList: ColorStateList?,
			tintMode: PorterDuff.Mode?
		) {
			var innerDrawable = button.drawable
			if (innerDrawable != null) {
				innerDrawable = innerDrawable.mutate()
				if (tintStateList != null && tintStateList.isStateful()) {
					val layoutState = textInputLayout.getDrawableState()
					val buttonState = button.getDrawableState()
					val newState = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
					System.arraycopy(
						buttonState,
						0,
						newState,
						layoutState.size,
						buttonState.size
					)
					DrawableCompat.setTintList(
						innerDrawable,
						ColorStateList.valueOf(tintStateList.getColorForState(newState, tintStateList.getDefaultColor()))
					)
				} else {
					DrawableCompat.setTintList(innerDrawable, tintStateList)
				}
				if (tintMode != null) {
					DrawableCompat.setTintMode(innerDrawable, tintMode)
				}
			}
			if (button.getDrawable() !== innerDrawable) {
				button.setImageDrawable(innerDrawable)
			}
		}

		/**
		 * Acts only when a drawable exists and the list is stateful; tint mode is untouched and
		 * the mutated drawable is always set back.
		 */
		@JvmStatic
		fun tintCheckableButton(
			textInputLayout: TextInputLayout,
			button: CheckableImageButton,
			tintStateList: ColorStateList?
		) {
			var innerDrawable = button.drawable
			if ((button.drawable != null) && (tintStateList != null) && tintStateList.isStateful) {
				val layoutState = textInputLayout.getDrawableState()
				val buttonState = button.getDrawableState()
				val newState = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
				System.arraycopy(
					buttonState,
					0,
					newState,
					layoutState.size,
					buttonState.size
				)
				val textColor = tintStateList.getColorForState(newState, tintStateList.defaultColor)
				innerDrawable = innerDrawable.mutate()
				DrawableCompat.setTintList(innerDrawable, ColorStateList.valueOf(textColor))
				button.setImageDrawable(innerDrawable)
			}
		}

		/**
		 * Clickable and pressable follow click listeners alone, while focusability and
		 * accessibility importance also count the long-click listener, which is only tested for
		 * null and not attached.
		 */
		@JvmStatic
		fun setClickableAndFocusable(button: CheckableImageButton, longClickListener: View.OnLongClickListener?) {
			val hasClickListeners = button.hasOnClickListeners()
			val isLongClickable = longClickListener != null
			val isFocusable = hasClickListeners || isLongClickable
			button.setFocusable(isFocusable)
			button.setClickable(hasClickListeners)
			button.setPressable(hasClickListeners)
			button.setLongClickable(isLongClickable)
			button.setImportantForAccessibility(
				if (isFocusable) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
			)
		}

		// Returns 0 when granted, -1 when the permission is denied, -2 when its app op is denied
		@JvmStatic
		fun checkPermissionState(context: Context, permission: String): Int {
			// checkPermission returns -1 when denied, which is returned unchanged; a granted
			// permission without an app op gives 0. A missing package name is replaced by the
			// uid's first package, or -1 if there is none. On API 29+ the op is checked for the
			// calling uid and then for this uid; older releases use noteProxyOpNoThrow. Any mode
			// but 0 gives -2.
			val myPid = android.os.Process.myPid()
			val myUid = android.os.Process.myUid()
			var packageName: String? = context.packageName
			val checkResult = context.checkPermission(permission, myPid, myUid)
			var result = -1
			if (checkResult != -1) {
				val op = AppOpsManagerCompat.permissionToOp(permission)
				if (op != null) {
					if (packageName == null) {
						val packagesForUid = context.packageManager.getPackagesForUid(myUid)
						if (packagesForUid == null || packagesForUid.size <= 0) {
							return result
						}
						packageName = packagesForUid[0]
					}
					val currentUid = android.os.Process.myUid()
					val currentPackageName = context.packageName
					var opResult: Int
					if (currentUid == myUid && Objects.equals(currentPackageName, packageName)) {
						if (Build.VERSION.SDK_INT >= 29) {
							val manager = context.getSystemService(AppOpsManager::class.java)
							opResult = manager?.checkOpNoThrow(op, Binder.getCallingUid(), packageName) ?: AppOpsManager.MODE_IGNORED
							if (opResult == 0) {
								opResult = manager?.checkOpNoThrow(op, myUid, context.opPackageName) ?: AppOpsManager.MODE_IGNORED
							}
						} else {
							opResult = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName)
						}
					} else {
						opResult = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName)
					}
					if (opResult != 0) {
						return -2
					}
				}
				result = 0
			}
			return result
		}

		/**
		 * Expects an int count followed by that many pairs of UTF string and boolean; null gives
		 * an empty set. An IOException keeps the triggers read so far, and each stream is closed
		 * on its own so one failing close doesn't skip the other.
		 */
		@JvmStatic
		fun readUriTriggers(bytes: ByteArray?): ContentUriTriggers {
			val triggers = ContentUriTriggers()
			if (bytes == null) {
				return triggers
			}
			val byteStream = ByteArrayInputStream(bytes)
			var objectStream: ObjectInputStream? = null
			try {
				objectStream = ObjectInputStream(byteStream)
				var remaining = objectStream.readInt()
				while (remaining > 0) {
					val uri = Uri.parse(objectStream.readUTF())
					val triggeredForDescendants = objectStream.readBoolean()
					triggers.add(uri, triggeredForDescendants)
					remaining--
				}
			} catch (e: IOException) {
				e.printStackTrace()
			} finally {
				if (objectStream != null) {
					try {
						objectStream.close()
					} catch (e: IOException) {
						e.printStackTrace()
					}
				}
				try {
					byteStream.close()
				} catch (e: IOException) {
					e.printStackTrace()
				}
			}
			return triggers
		}

		/**
		 * null sorts first, and the same reference, including two nulls, is equal; otherwise
		 * a.compareTo(b), which throws ClassCastException for incompatible types.
		 */
		@JvmStatic
		fun compareNullable(a: Comparable<*>?, b: Comparable<*>?): Int {
			if (a === b) {
				return 0
			}
			if (a == null) {
				return -1
			}
			if (b == null) {
				return 1
			}
			return (a as Comparable<Any?>).compareTo(b)
		}

		@JvmStatic
		fun createImageLoader(context: Context): ImageLoader = ImageLoader.Builder(context).build()

		/**
		 * Same as Kotlin's a == b: true for two nulls, false when only one is null.
		 */
		@JvmStatic
		fun equalsNullSafe(a: Any?, b: Any?): Boolean = a === b || a != null && b != null && a == b
	}
}
