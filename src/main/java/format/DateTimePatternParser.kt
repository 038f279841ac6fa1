package format

import app.support.AppUtils
import app.text.Strings
import app.time.OffsetDateTime
import app.time.format.DateTimeFormatter
import app.time.format.DateTimeFormatterBuilder
import app.time.format.SignStyle
import app.time.format.TextStyle
import app.time.temporal.ChronoField
import app.time.temporal.TemporalField
import app.time.temporal.TemporalQueries
import app.util.MessageUtils

class DateTimePatternParser {
  companion object {
    @JvmStatic
    fun format(temporal: OffsetDateTime): String {
      val formatter: DateTimeFormatter = isoOffsetDateTime
      AppUtils.checkNotNull(formatter, "formatter")
      return formatter.format(temporal)
    }

    @JvmStatic
    fun parse(text: String?): OffsetDateTime? {
      return if(text != null) {
        val temp: OffsetDateTime? = isoOffsetDateTime.parse(text, Helpers()) as OffsetDateTime?
        return temp
      } else null
    }

    @JvmField
    val isoOffsetDateTime: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    init {
      // Builds a formatter from the pattern "yyyy-MM-dd HH:mm:ss"; the built formatter is not kept.
      val cBuilder = DateTimeFormatterBuilder()
      val patternLength = "yyyy-MM-dd HH:mm:ss".length

      var i = 0
      while(i < patternLength) {
        var thisChar = "yyyy-MM-dd HH:mm:ss"[i]
        if((thisChar in 'A'..'Z') || (thisChar in 'a'..'z')) {
          // Finds the run of the same letter. For "yyyy" at index 0, lastIndex ends at 4, so count
          // is 4.
          var lastIndex = i + 1

          while(lastIndex < patternLength) {
            if("yyyy-MM-dd HH:mm:ss"[lastIndex] != thisChar) {
              break
            }
            lastIndex++
          }

          var count = lastIndex - i
          // A 'p' run pads the next field with spaces, to a width equal to the number of p's. For
          // example, "ppH" pads the hour to two characters. count and lastIndex then move to the
          // following letter run, so that run is handled in this same pass.
          if(thisChar == 'p') {
            var padNext = count
            val nextIndex: Int
            val nextCount: Int
            if(lastIndex < patternLength) {
              thisChar = "yyyy-MM-dd HH:mm:ss"[lastIndex]
              if((thisChar in 'A'..'Z') || (thisChar in 'a'..'z')) {
                var scanIndex = lastIndex + 1

                while(scanIndex < patternLength) {
                  if("yyyy-MM-dd HH:mm:ss"[scanIndex] != thisChar) {
                    break
                  }
                  scanIndex++
                }

                nextIndex = scanIndex
                nextCount = scanIndex - lastIndex
              } else {
                nextIndex = lastIndex
                nextCount = count
                padNext = 0
              }
            } else {
              nextIndex = lastIndex
              nextCount = count
              padNext = 0
            }

            // padNext is 0 only when 'p' ends the pattern or is followed by a non-letter.
            if(padNext == 0) {
              throw IllegalArgumentException("Pad letter 'p' must be followed by valid pad pattern: yyyy-MM-dd HH:mm:ss")
            }
            if(padNext < 1) {
              throw IllegalArgumentException(MessageUtils.concat(padNext, "The pad width must be at least one but was "))
            }

            val active = cBuilder.active
            active.padNextWidth = padNext
            active.padNextChar = ' '
            active.valueParserIndex = -1
            count = nextCount
            lastIndex = nextIndex
          }

          // Letters backed by a field take their meaning from the run length. For example, "MM" is
          // a fixed two-digit value and "MMM" is short text.
          val latenciesData = DateTimeFormatterBuilder.FIELD_MAP[thisChar] as TemporalField?
          if(latenciesData != null) {
            when(thisChar) {
              'Q', 'M' -> when(count) {
                1 -> cBuilder.appendValue(latenciesData)
                2 -> cBuilder.appendFixedValue(latenciesData, 2)
                3 -> cBuilder.appendText(latenciesData, TextStyle.SHORT)
                4 -> cBuilder.appendText(latenciesData, TextStyle.FULL)
                5 -> cBuilder.appendText(latenciesData, TextStyle.NARROW)
                else -> throw IllegalArgumentException(Strings.concat(thisChar, "Too many pattern letters: "))
              }
              'd', 'H', 'h', 'K', 'k', 'm', 's' -> when(count) {
                1 -> cBuilder.appendValue(latenciesData)
                2 -> cBuilder.appendFixedValue(latenciesData, count)
                else -> throw IllegalArgumentException(Strings.concat(thisChar, "Too many pattern letters: "))
              }
              'S' -> {
                val nanoField = ChronoField.NANO_OF_SECOND
                // count sets both the minimum and maximum fraction width, so "SSS" means exactly
                // three digits.
                val fractionParser = DateTimeFormatterBuilder.FractionPrinterParser(nanoField, count, count, false)
                cBuilder.appendParser(fractionParser)
              }
              'a' -> when(count) {
                1 -> cBuilder.appendText(latenciesData, TextStyle.SHORT)
                else -> throw IllegalArgumentException(Strings.concat(thisChar, "Too many pattern letters: "))
              }
              'e' -> when(count) {
                1, 2 -> cBuilder.appendParser(DateTimeFormatterBuilder.WeekFieldsPrinterParser('e', count))
                3 -> cBuilder.appendText(latenciesData, TextStyle.SHORT)
                4 -> cBuilder.appendText(latenciesData, TextStyle.FULL)
                5 -> cBuilder.appendText(latenciesData, TextStyle.NARROW)
                else -> throw IllegalArgumentException(Strings.concat(thisChar, "Too many pattern letters: "))
              }
              'G', 'E' -> when(count) {
                1, 2, 3 -> cBuilder.appendText(latenciesData, TextStyle.SHORT)
                4 -> cBuilder.appendText(latenciesData, TextStyle.FULL)
                5 -> cBuilder.appendText(latenciesData, TextStyle.NARROW)
                else -> throw IllegalArgumentException(Strings.concat(thisChar, "Too many pattern letters: "))
              }
              'q', 'L' -> when(count) {
                1 -> cBuilder.appendValue(latenciesData)
                2 -> cBuilder.appendFixedValue(latenciesData, 2)
                3 -> cBuilder.appendText(latenciesData, TextStyle.SHORT_STANDALONE)
                4 -> cBuilder.appendText(latenciesData, TextStyle.FULL_STANDALONE)
                5 -> cBuilder.appendText(latenciesData, TextStyle.NARROW_STANDALONE)
                else -> throw IllegalArgumentException(Strings.concat(thisChar, "Too many pattern letters: "))
              }
              'u', 'y' -> {
                // "yy" reads two digits relative to BASE_DATE. Other counts allow up to 19 digits.
                // From four letters up, a sign appears only when the value is wider than count.
                if(count == 2) {
                  val baseDate = DateTimeFormatterBuilder.ReducedPrinterParser.BASE_DATE
                  AppUtils.checkNotNull(baseDate, "baseDate")
                  cBuilder.appendValueParser(DateTimeFormatterBuilder.ReducedPrinterParser(latenciesData, baseDate))
                } else {
                  if(count < 4)
                    cBuilder.appendValueRange(latenciesData, count, 19, SignStyle.NORMAL)
                  else
                    cBuilder.appendValueRange(latenciesData, count, 19, SignStyle.EXCEEDS_PAD)
                }
              }
              'D' -> when(count) {
                1 -> cBuilder.appendValue(latenciesData)
                2, 3 -> cBuilder.appendFixedValue(latenciesData, count)
                else -> throw IllegalArgumentException(Strings.concat(thisChar, "Too many pattern letters: "))
              }
              'F' -> when(count) {
                1 -> cBuilder.appendValue(latenciesData)
                else -> throw IllegalArgumentException(Strings.concat(thisChar, "Too many pattern letters: "))
              }
              'c' -> when(count) {
                1 -> cBuilder.appendParser(DateTimeFormatterBuilder.WeekFieldsPrinterParser('c', count))
                // Only the two-letter form of 'c' is rejected; one and three to five letters are
                // valid.
                2 -> throw IllegalArgumentException(Strings.concat(thisChar, "Invalid number of pattern letters: "))
                3 -> cBuilder.appendText(latenciesData, TextStyle.SHORT_STANDALONE)
                4 -> cBuilder.appendText(latenciesData, TextStyle.FULL_STANDALONE)
                5 -> cBuilder.appendText(latenciesData, TextStyle.NARROW_STANDALONE)
                else -> throw IllegalArgumentException(Strings.concat(thisChar, "Too many pattern letters: "))
              }
              else -> {
                // For other fielded letters, a single letter gives variable width and longer runs
                // give a fixed width of count.
                if(count == 1)
                  cBuilder.appendValue(latenciesData)
                else
                  cBuilder.appendFixedValue(latenciesData, count)
              }
            }
          } else {
            // Letters without a field in the field map
            when(thisChar) {
              'z' -> when {
                // One to three letters give the short zone name and four give the full name.
                count > 4 -> throw IllegalArgumentException(Strings.concat(thisChar, "Too many pattern letters: "))
                count == 4 -> {
                  val formatter = TextStyle.FULL
                  cBuilder.appendParser(DateTimeFormatterBuilder.ZoneTextPrinterParser(formatter))
                }
                else -> {
                  val formattter = TextStyle.SHORT
                  cBuilder.appendParser(DateTimeFormatterBuilder.ZoneTextPrinterParser(formattter))
                }
              }
              'V' -> when(count) {
                2 -> {
                  val formatter = TemporalQueries.ZONE_ID
                  cBuilder.appendParser(DateTimeFormatterBuilder.ZoneIdPrinterParser(formatter, "ZoneId()"))
                }
                else -> throw IllegalArgumentException(Strings.concat(thisChar, "Pattern letter count must be 2: "))
              }
              'Z' -> when {
                // One to three letters print a zero offset as "+0000". Five letters print it as
                // "Z".
                count < 4 -> cBuilder.appendOffset("+HHMM", "+0000")
                count == 4 -> cBuilder.appendLocalizedOffset(TextStyle.FULL)
                count == 5 -> cBuilder.appendOffset("+HH:MM:ss","Z")
                else -> throw IllegalArgumentException(Strings.concat(thisChar, "Too many pattern letters: "))
              }
              'O' -> when(count) {
                1 -> cBuilder.appendLocalizedOffset(TextStyle.SHORT)
                4 -> cBuilder.appendLocalizedOffset(TextStyle.FULL)
                else -> throw IllegalArgumentException(Strings.concat(thisChar, "Pattern letter count must be 1 or 4: "))
              }
              'X' -> when {
                count > 5 -> throw IllegalArgumentException(Strings.concat(thisChar, "Too many pattern letters: "))
                else -> {
                  // count 1 maps to PATTERNS[1]. Counts 2 to 5 skip one entry, so they map to
                  // PATTERNS[3] through PATTERNS[6].
                  val index = if(count == 1) 0 else 1
                  cBuilder.appendOffset(DateTimeFormatterBuilder.OffsetIdPrinterParser.PATTERNS[count + index], "Z")
                }
              }
              'x' -> when {
                count > 5 -> throw IllegalArgumentException(Strings.concat(thisChar, "Too many pattern letters: "))
                else -> {
                  // Same pattern indices as 'X', but a zero offset prints as "+00" (1 letter),
                  // "+0000" (even counts) or "+00:00" (3 or 5) instead of "Z".
                  var pad = "+00:00"
                  var index = if(count == 1) 0 else 1
                  if(count == 1) pad = "+00"
                  else if(count % 2 == 0) pad = "+0000"

                  cBuilder.appendOffset(DateTimeFormatterBuilder.OffsetIdPrinterParser.PATTERNS[count + index],pad)
                }
              }
              'W' -> {
                if(count > 1)
                  throw IllegalArgumentException(Strings.concat(thisChar, "Too many pattern letters: "))
                cBuilder.appendParser(DateTimeFormatterBuilder.WeekFieldsPrinterParser('W', count))
              }
              'w' -> {
                if(count > 2)
                  throw IllegalArgumentException(Strings.concat(thisChar, "Too many pattern letters: "))
                cBuilder.appendParser(DateTimeFormatterBuilder.WeekFieldsPrinterParser('w', count))
              }
              'Y' -> cBuilder.appendParser(DateTimeFormatterBuilder.WeekFieldsPrinterParser('Y', count))
              else -> throw IllegalArgumentException(Strings.concat(thisChar, "Unknown pattern letter: "))
            }
          }
          i = lastIndex
        } else {
          when {
            thisChar == '\'' -> {
              // Moves past the opening quote. The loop stops on the closing quote, and a doubled
              // quote does not end the literal.
              i++
              val lastIndex = i

              // Two quotes in a row stand for one literal quote
              while(i < patternLength) {
                if("yyyy-MM-dd HH:mm:ss"[i] == '\'') {
                  val markerIndex = i + 1
                  if((markerIndex < patternLength)
                  && "yyyy-MM-dd HH:mm:ss"[markerIndex] == '\'') {
                    i++
                  } else {
                    break
                  }
                }
                i++
              }
              // Reaching the end without a closing quote means the literal never closed.
              if(i >= patternLength)
                throw IllegalArgumentException("Pattern ends with an incomplete string literal: yyyy-MM-dd HH:mm:ss")

              val literalText = "yyyy-MM-dd HH:mm:ss".substring(lastIndex, i)

              // An empty literal comes from "''" outside quotes, which stands for one quote
              // character.
              if(literalText.isEmpty()) {
                cBuilder.appendLiteral('\'')

              } else {
                cBuilder.appendLiteralString(literalText.replace("''", "'"))
              }
            }
            thisChar == '[' ->
              cBuilder.optionalStart()
            thisChar == ']' -> {
              val activeBuilder = cBuilder.active
              // A null parent means no optional section is open to close.
              if(activeBuilder.parent == null) {
                throw IllegalArgumentException("Pattern invalid as it contains ] without previous [")
              }
              cBuilder.optionalEnd()
            }
            thisChar == '{'
              || thisChar == '}'
              || thisChar == '#'
              -> {
              throw IllegalArgumentException("Pattern includes reserved character: '$thisChar'")
            }
            else -> cBuilder.appendLiteral(thisChar)
          }
          // Non-letters advance one character. Letter runs jump to lastIndex instead, which after
          // 'p' is the end of the padded run.
          i++
        }
      }
      // Any exception thrown above happens while the companion initialises, so loading this class
      // fails.
      cBuilder.toFormatter()
    }
  }
}
