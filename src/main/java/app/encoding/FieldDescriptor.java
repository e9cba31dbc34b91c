/*
 * Describes one field by its name plus the annotations attached to it, keyed by annotation type.
 * Descriptors come from of(), which carries no annotations, or from builder(), whose addAnnotation
 * calls collect annotations until build() freezes a copy. Equals and hashCode cover both name and
 * annotations, so descriptors can serve as map keys.
 */
package app.encoding;


import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * FieldDescriptor is a metadata object that describes each field of an object.
 */
public final class FieldDescriptor {

  /** Retrieves the name of the field */
  public String getName() {
    return name;
  }

  /** Retrieves the property of type {@code type} associated with this field descriptor. */
  public Annotation getAnnotation(Class<?> type) {
    // Returns null when no annotation of that type was added.
    return properties.get(type);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof FieldDescriptor)) {
      return false;
    }

    FieldDescriptor that = (FieldDescriptor) o;

    return name.equals(that.name) && properties.equals(that.properties);
  }

  @Override
  public int hashCode() {
    int result = name.hashCode();
    // Combines the same two fields that equals compares, using a multiplier of 31.
    result = 31 * result + properties.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "FieldDescriptor{"
        + "name=" + name
        + ", properties=" + properties.values()
        + "}";
  }

  private final String name;
  private final Map<Class<?>, Annotation> properties;

  private FieldDescriptor(String name, Map<Class<?>, Annotation> properties) {
    this.name = name;
    this.properties = properties;
  }

  /** Returns a fresh builder of {@link FieldDescriptor}. */
  public static FieldDescriptor.Builder builder(String name) {
    return new FieldDescriptor.Builder(name);
  }

  /** Creates a field descriptor with the given name and without any annotations. */
  public static FieldDescriptor of(String name) {
    return new FieldDescriptor(name, Collections.<Class<?>, Annotation>emptyMap());
  }

  /** Builder for {@link FieldDescriptor} */
  public static final class Builder {
    private final String name;
    private Map<Class<?>, Annotation> annotations = null;

    Builder(String name) {
      this.name = name;
    }

    /** Builds a field descriptor with the added annotations. */
    public FieldDescriptor build() {
      // Copies the map before wrapping it unmodifiable, so annotations added to the builder after
      // build() do not reach this descriptor; with none added it shares the empty map.
      return new FieldDescriptor(
          name,
          annotations == null ? Collections.<Class<?>, Annotation>emptyMap()
                              : Collections.unmodifiableMap(new HashMap<>(annotations)));
    }

    /** Associates an annotation to this field descriptor. */
    public Builder addAnnotation(Annotation annotation) {
      // The map is created lazily, only on the first annotation.
      if (this.annotations == null) {
        this.annotations = new HashMap<>();
      }

      // Keyed by annotationType(), so a second annotation of the same type replaces the first.
      this.annotations.put(annotation.annotationType(), annotation);

      return this;
    }
  }
}
