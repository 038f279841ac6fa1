/*
 * Stores the fifteen arguments of one TextFieldImpl.BasicTextField call plus two flag words, and
 * replays that call each time invoke runs. Every field is final and set only in the constructor,
 * so one instance always repeats the same call and only the composer varies. The second invoke
 * argument must be a Number or the cast throws ClassCastException.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import input.TextFieldOptions;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import textfields.ContainerShape;
import textfields.DefaultTextStyles;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StyledButtonLambda implements Function2 {
  public final Modifier modifier;
  public final String text;
  public final Function1 onValueChange;
  public final AnnotatedString leadingIcon;
  public final AnnotatedString trailingIcon;
  public final AnnotatedString placeholder;
  public final TextStyle textStyle;
  public final boolean enabled;
  public final Function2 label;
  public final Function2 supportingText;
  public final TextFieldOptions textFieldColors;
  public final ContainerShape textStyleSet;
  public final DefaultTextStyles defaults;
  public final boolean singleLine;
  public final Shape shape;
  public final int changedBits;
  public final int defaultBits;

  /**
   * Parameters are stored in the order given, with no null checks, so a null reaches
   * BasicTextField as is.
   */
  public StyledButtonLambda(Modifier modifier, String text, Function1 onValueChange,
      AnnotatedString leadingIcon, AnnotatedString trailingIcon,
      AnnotatedString placeholder, TextStyle textStyle, boolean enabled, Function2 label,
      Function2 supportingText, TextFieldOptions textFieldColors,
      ContainerShape textStyleSet,
      DefaultTextStyles defaults, boolean singleLine, Shape shape,
      int changedBits,  int defaultBits) {
        this.modifier = modifier;
        this.text = text;
        this.onValueChange = onValueChange;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.placeholder = placeholder;
        this.textStyle = textStyle;
        this.enabled = enabled;
        this.label = label;
        this.supportingText = supportingText;
        this.textFieldColors = textFieldColors;
        this.textStyleSet = textStyleSet;
        this.defaults = defaults;
        this.singleLine = singleLine;
        this.shape = shape;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

  @Override
  public final Object invoke(Object arg0, Object arg1) {
    Composer composer = (Composer) arg0;
    ((Number) arg1).intValue();

    // Each field is copied to a local named after its call position, p0 to p14.
    Modifier p0 = this.modifier;
    String p1 = this.text;
    Function1 p2 = this.onValueChange;
    AnnotatedString p3 = this.leadingIcon;
    AnnotatedString p4 = this.trailingIcon;

    AnnotatedString p5 = this.placeholder;
    TextStyle p6 = this.textStyle;
    boolean p7 = this.enabled;
    Function2 p8 = this.label;
    Function2 p9 = this.supportingText;
    TextFieldOptions p10 = this.textFieldColors;

    ContainerShape p11 = this.textStyleSet;
    DefaultTextStyles p12 = this.defaults;
    boolean p13 = this.singleLine;
    Shape p14 = this.shape;
    // Bit 0 is set only in the changed word, so changedBits 2 goes in as 3.
    int k = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
    // Unlike LabelLambda and StepContentLambda, which pass their default word untouched, this
    // class also sends it through updateChangedFlags, without adding bit 0.
    int l = RecomposeScopeImplKt.updateChangedFlags(this.defaultBits);
    // The argument order must match the constructor order exactly. Swapping two fields of the same
    // type, such as the three AnnotatedString fields, still compiles but sends the wrong value.
    TextFieldImpl.BasicTextField(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, composer, k, l);
    return Unit.INSTANCE;
  }

}
