package app.buttonui;

/**
 * A button look: ButtonVariant for the standard buttons, WrappedButtonVariant for buttons that
 * wrap their content.
 */
public interface VariantStyle {
}
