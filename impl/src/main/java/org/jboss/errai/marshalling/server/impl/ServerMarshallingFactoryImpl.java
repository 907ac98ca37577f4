/*
 * Maps encoded type names to marshallers that turn JDK values, collections, exceptions and a set
 * of application beans and enums into a JSON text form and back. The constructor fills one
 * HashMap. It creates the shared built-in marshallers first, then an anonymous marshaller for each
 * bean, and those marshallers call the shared instances and each other through fields when
 * invoked. getMarshaller then answers lookups by exact encoded name. Each object marshaller writes
 * ^EncodedType and ^ObjectID first and asks the MarshallingSession whether the object is known. If
 * it is, writing emits only a reference and reading returns the instance already recorded for that
 * ObjectID. Private bean and Throwable fields are reached through static reflective Field handles
 * resolved when the class loads, and list and map reads rely on element and key/value type hints
 * set in the session just before the delegate call.
 */
package org.jboss.errai.marshalling.server.impl;

import java.lang.reflect.Field;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.enterprise.context.Dependent;

import org.jboss.errai.marshalling.client.api.Marshaller;
import org.jboss.errai.marshalling.client.api.MarshallerFactory;
import org.jboss.errai.marshalling.client.api.MarshallingSession;
import org.jboss.errai.marshalling.client.api.json.EJArray;
import org.jboss.errai.marshalling.client.api.json.EJObject;
import org.jboss.errai.marshalling.client.api.json.EJValue;
import org.jboss.errai.marshalling.client.marshallers.BigDecimalMarshaller;
import org.jboss.errai.marshalling.client.marshallers.BigIntegerMarshaller;
import org.jboss.errai.marshalling.client.marshallers.BooleanMarshaller;
import org.jboss.errai.marshalling.client.marshallers.ByteMarshaller;
import org.jboss.errai.marshalling.client.marshallers.CharacterMarshaller;
import org.jboss.errai.marshalling.client.marshallers.DateMarshaller;
import org.jboss.errai.marshalling.client.marshallers.DoubleMarshaller;
import org.jboss.errai.marshalling.client.marshallers.FloatMarshaller;
import org.jboss.errai.marshalling.client.marshallers.IntegerMarshaller;
import org.jboss.errai.marshalling.client.marshallers.LinkedHashSetMarshaller;
import org.jboss.errai.marshalling.client.marshallers.LinkedListMarshaller;
import org.jboss.errai.marshalling.client.marshallers.LinkedMapMarshaller;
import org.jboss.errai.marshalling.client.marshallers.ListMarshaller;
import org.jboss.errai.marshalling.client.marshallers.LongMarshaller;
import org.jboss.errai.marshalling.client.marshallers.MapMarshaller;
import org.jboss.errai.marshalling.client.marshallers.ObjectMarshaller;
import org.jboss.errai.marshalling.client.marshallers.PriorityQueueMarshaller;
import org.jboss.errai.marshalling.client.marshallers.QualifyingMarshallerWrapper;
import org.jboss.errai.marshalling.client.marshallers.QueueMarshaller;
import org.jboss.errai.marshalling.client.marshallers.SQLDateMarshaller;
import org.jboss.errai.marshalling.client.marshallers.SetMarshaller;
import org.jboss.errai.marshalling.client.marshallers.ShortMarshaller;
import org.jboss.errai.marshalling.client.marshallers.SortedMapMarshaller;
import org.jboss.errai.marshalling.client.marshallers.SortedSetMarshaller;
import org.jboss.errai.marshalling.client.marshallers.StringBufferMarshaller;
import org.jboss.errai.marshalling.client.marshallers.StringBuilderMarshaller;
import org.jboss.errai.marshalling.client.marshallers.StringMarshaller;
import org.jboss.errai.marshalling.client.marshallers.TimeMarshaller;
import org.jboss.errai.marshalling.client.marshallers.TimestampMarshaller;
import org.elsalio.sramp.ui.client.shared.beans.ArtifactBean;
import org.elsalio.sramp.ui.client.shared.beans.ArtifactFilterBean;
import org.elsalio.sramp.ui.client.shared.beans.ArtifactOriginEnum;
import org.elsalio.sramp.ui.client.shared.beans.ArtifactRelationshipBean;
import org.elsalio.sramp.ui.client.shared.beans.ArtifactRelationshipsBean;
import org.elsalio.sramp.ui.client.shared.beans.ArtifactResultSetBean;
import org.elsalio.sramp.ui.client.shared.beans.ArtifactSummaryBean;
import org.elsalio.sramp.ui.client.shared.beans.NotificationBean;
import org.elsalio.sramp.ui.client.shared.beans.NotificationType;
import org.elsalio.sramp.ui.client.shared.beans.OntologyBean;
import org.elsalio.sramp.ui.client.shared.beans.OntologyClassBean;
import org.elsalio.sramp.ui.client.shared.beans.OntologySummaryBean;
import org.elsalio.sramp.ui.client.shared.exceptions.SrampUiException;

/**
 * One instance per injection point under CDI's Dependent scope. Each instance builds its own
 * marshaller map in the constructor.
 */
@Dependent
public class ServerMarshallingFactoryImpl implements MarshallerFactory {
  /**
   * Keyed by the encoded type name, i.e. the JVM binary name such as
   * "java.util.Collections$EmptyList" or "[Ljava.lang.StackTraceElement;". It is filled only in
   * the constructor and only read afterwards.
   */
  private Map<String, Marshaller> marshallers = new HashMap<String, Marshaller>();
  /**
   * Initialised with the field, before the constructor body runs, so it is already non-null when
   * the constructor registers it first. Besides its map entry, it is also the writer used for each
   * element of a stack-trace array.
   */
  private ObjectMarshaller objectMarshaller = new ObjectMarshaller();
  /**
   * Each marshaller field below stays null until the constructor assigns it, and every such field
   * is assigned there. The anonymous marshallers dereference them only when called, by which time
   * all of them are set.
   */
  private BooleanMarshaller booleanMarshaller;
  private SortedSetMarshaller sortedSetMarshaller;
  /**
   * A second SortedSetMarshaller. It is the value left under the "java.util.TreeSet" key, while
   * sortedSetMarshaller keeps SortedSet and the Collections sorted-set wrapper keys.
   */
  private SortedSetMarshaller treeSetMarshaller;
  private IntegerMarshaller integerMarshaller;
  private TimestampMarshaller timestampMarshaller;
  /**
   * The general List marshaller. Every bean marshaller in this class reads and writes its list
   * fields (artifacts, rootClasses, children, classifiedBy) through this one instance.
   */
  private ListMarshaller listMarshaller;
  /**
   * Each of these four extra ListMarshaller instances becomes the value finally stored under one
   * concrete list class name, replacing listMarshaller for that key.
   */
  private ListMarshaller abstractListMarshaller;
  private ListMarshaller arrayListMarshaller;
  private ListMarshaller vectorMarshaller;
  private ListMarshaller stackMarshaller;
  private StringMarshaller stringMarshaller;
  private PriorityQueueMarshaller priorityQueueMarshaller;
  /**
   * Map-family marshallers are held as QualifyingMarshallerWrapper instances around a
   * SortedMapMarshaller, MapMarshaller or LinkedMapMarshaller rather than as the bare marshaller,
   * so bean code always calls the wrapper.
   */
  private QualifyingMarshallerWrapper<SortedMap> sortedMapMarshaller;
  private QualifyingMarshallerWrapper<TreeMap> treeMapMarshaller;
  private BigIntegerMarshaller bigIntegerMarshaller;
  private CharacterMarshaller characterMarshaller;
  private ShortMarshaller shortMarshaller;
  private ByteMarshaller byteMarshaller;
  private TimeMarshaller timeMarshaller;
  private BigDecimalMarshaller bigDecimalMarshaller;
  private DateMarshaller dateMarshaller;
  private LinkedListMarshaller linkedListMarshaller;
  private LongMarshaller longMarshaller;
  /**
   * The wrapper that every bean marshaller here calls for its map fields (properties,
   * relationships, both ontology indexes, classifiers, customProperties), whatever map class the
   * bean actually holds.
   */
  private QualifyingMarshallerWrapper<Map> mapMarshaller;
  private QualifyingMarshallerWrapper<AbstractMap> abstractMapMarshaller;
  private QualifyingMarshallerWrapper<HashMap> hashMapMarshaller;
  private StringBufferMarshaller stringBufferMarshaller;
  private QueueMarshaller queueMarshaller;
  private QueueMarshaller abstractQueueMarshaller;
  private QualifyingMarshallerWrapper<LinkedHashMap> linkedHashMapMarshaller;
  private DoubleMarshaller doubleMarshaller;
  private SQLDateMarshaller sqlDateMarshaller;
  private SetMarshaller setMarshaller;
  private SetMarshaller abstractSetMarshaller;
  private SetMarshaller hashSetMarshaller;
  private LinkedHashSetMarshaller linkedHashSetMarshaller;
  private StringBuilderMarshaller stringBuilderMarshaller;
  private FloatMarshaller floatMarshaller;
  /**
   * Bean, exception and enum marshallers are anonymous classes built in the constructor. Each
   * field keeps its instance so it can be put in the map and, for some, called directly by another
   * marshaller, as the notification marshaller does with srampUiExceptionMarshaller.
   */
  private Marshaller<ArtifactRelationshipBean> artifactRelationshipBeanMarshaller;
  
  /**
   * The Field lookup runs in the static initialiser. If ArtifactSummaryBean has no declared field
   * "derived", loading this class fails with ExceptionInInitializerError and no marshaller here is
   * usable.
   */
  private static final java.lang.reflect.Field derivedField = _getAccessibleField(ArtifactSummaryBean.class, "derived");
  /**
   * Reads the primitive straight from the field through the handle resolved at class load, so no
   * getter is involved. A null instance makes Field.getBoolean throw NullPointerException, which
   * the catch below wraps like any other failure.
   */
  private static boolean getDerived(ArtifactSummaryBean instance) {
    try {
      // Field.getBoolean requires the field to be of primitive type boolean (or convertible to
      // it). Otherwise it throws IllegalArgumentException, which is printed and rethrown
      // unchecked.
      return derivedField.getBoolean(instance);
    }
    catch (Throwable t) {
      // Every reflective accessor here follows this pattern. The Throwable is printed to standard
      // error and then rethrown wrapped, so a checked IllegalAccessException reaches callers as an
      // unchecked RuntimeException.
      t.printStackTrace();
      throw new RuntimeException(t);
    }
  }
  /**
   * Writes through setBoolean, which needs a boolean-compatible field type. A field of another
   * type makes it throw IllegalArgumentException, which is wrapped below.
   */
  private static void setDerived(ArtifactSummaryBean instance, boolean value) {
    try {
      derivedField.setBoolean(instance, value);
    }
    catch (Throwable t) {
      t.printStackTrace();
      throw new RuntimeException(t);
    }
  }
  private Marshaller<ArtifactSummaryBean> artifactSummaryBeanMarshaller;
  private Marshaller<OntologySummaryBean> ontologySummaryBeanMarshaller;
  /**
   * Typed with the UI library's own Locale class, not java.util.Locale, and registered under that
   * class's name.
   */
  private Marshaller<org.jboss.errai.ui.shared.api.Locale> localeMarshaller;
  
  /**
   * Gives raw access to the private "relationships" field. The read path below sets the map
   * through this field, while marshalling uses the public getter.
   */
  private static final java.lang.reflect.Field relationshipsField = _getAccessibleField(ArtifactRelationshipsBean.class, "relationships");
  /**
   * The unchecked cast to a raw Map happens inside the try. A field holding some other type would
   * therefore fail with ClassCastException and be wrapped too.
   */
  private static java.util.Map getRelationships(ArtifactRelationshipsBean instance) {
    try {
      return(java.util.Map)relationshipsField.get(instance);
    }
    catch (Throwable t) {
      t.printStackTrace();
      throw new RuntimeException(t);
    }
  }
  /**
   * Field.set stores the reference as given, so a null value clears the field. An argument that is
   * not assignable to the field's type raises IllegalArgumentException, which is wrapped below.
   */
  private static void setRelationships(ArtifactRelationshipsBean instance, java.util.Map value) {
    try {
      relationshipsField.set(instance, value);
    }
    catch (Throwable t) {
      t.printStackTrace();
      throw new RuntimeException(t);
    }
  }
  private Marshaller<ArtifactRelationshipsBean> artifactRelationshipsBeanMarshaller;
  private Marshaller<ArtifactResultSetBean> artifactResultSetBeanMarshaller;
  
  /**
   * Gives raw access to NotificationBean's private "date" field. Demarshalling writes the date
   * through it, while marshalling uses getDate().
   */
  private static final java.lang.reflect.Field dateField = _getAccessibleField(NotificationBean.class, "date");
  /**
   * Read-side mirror of setDate. Within this class, the marshall path writes the date from
   * bean.getDate() instead of this accessor.
   */
  private static java.util.Date getDate(NotificationBean instance) {
    try {
      return(java.util.Date)dateField.get(instance);
    }
    catch (Throwable t) {
      t.printStackTrace();
      throw new RuntimeException(t);
    }
  }
  /**
   * Stores the demarshalled Date directly into the private field, replacing anything
   * NotificationBean's constructor put there.
   */
  private static void setDate(NotificationBean instance, java.util.Date value) {
    try {
      dateField.set(instance, value);
    }
    catch (Throwable t) {
      t.printStackTrace();
      throw new RuntimeException(t);
    }
  }
  
  /**
   * Class initialisation needs java.lang.Throwable's private "detailMessage" field to be found and
   * made accessible. Any failure there aborts loading of this whole class.
   */
  private static final java.lang.reflect.Field detailMessageField = _getAccessibleField(Throwable.class, "detailMessage");
  /**
   * Reads Throwable's own message field for any instance, subclasses included, because the Field
   * was looked up on java.lang.Throwable itself.
   */
  private static java.lang.String getDetailMessage(Throwable instance) {
    try {
      return(java.lang.String)detailMessageField.get(instance);
    }
    catch (Throwable t) {
      t.printStackTrace();
      throw new RuntimeException(t);
    }
  }
  /**
   * Overwrites the message after construction. Throwable.getMessage() then returns this value
   * unless a subclass overrides that method.
   */
  private static void setDetailMessage(Throwable instance, java.lang.String value) {
    try {
      detailMessageField.set(instance, value);
    }
    catch (Throwable t) {
      t.printStackTrace();
      throw new RuntimeException(t);
    }
  }
  /**
   * The stack-trace array marshaller calls this field once per element when reading, so it must be
   * assigned before any array is demarshalled.
   */
  private Marshaller<StackTraceElement> stackTraceElementMarshaller;
  /**
   * Typed as the wrapper so both throwable marshallers can call it directly for their stackTrace
   * key, on write and on read.
   */
  private QualifyingMarshallerWrapper<StackTraceElement[]> arrayOfStackTraceElementMarshaller;
  private Marshaller<Throwable> throwableMarshaller;
  private Marshaller<SrampUiException> srampUiExceptionMarshaller;
  private Marshaller<NotificationBean> notificationBeanMarshaller;
  
  /**
   * Gives raw access to the private "rootClasses" list. It is written through the field on read
   * and read through the getter on write.
   */
  private static final java.lang.reflect.Field rootClassesField = _getAccessibleField(OntologyBean.class, "rootClasses");
  /**
   * Returns the list held in the private field, cast to a raw List. OntologyBean marshalling here
   * writes the tree from bean.getRootClasses() instead.
   */
  private static java.util.List getRootClasses(OntologyBean instance) {
    try {
      return(java.util.List)rootClassesField.get(instance);
    }
    catch (Throwable t) {
      t.printStackTrace();
      throw new RuntimeException(t);
    }
  }
  /**
   * Replaces the field's list with the demarshalled one, bypassing any OntologyBean setter for
   * this property.
   */
  private static void setRootClasses(OntologyBean instance, java.util.List value) {
    try {
      rootClassesField.set(instance, value);
    }
    catch (Throwable t) {
      t.printStackTrace();
      throw new RuntimeException(t);
    }
  }
  
  /**
   * Gives raw access to the private "classIndexByUri" map. It is used for both reading and writing
   * because the bean is only touched through the field here.
   */
  private static final java.lang.reflect.Field classIndexByUriField = _getAccessibleField(OntologyBean.class, "classIndexByUri");
  /**
   * Used on the marshall path, so the index written out is the map object held in the private
   * field, not a view built by the bean.
   */
  private static java.util.Map getClassIndexByUri(OntologyBean instance) {
    try {
      return(java.util.Map)classIndexByUriField.get(instance);
    }
    catch (Throwable t) {
      t.printStackTrace();
      throw new RuntimeException(t);
    }
  }
  /**
   * Installs the map returned by mapMarshaller, replacing whatever map the OntologyBean
   * constructor created for this field.
   */
  private static void setClassIndexByUri(OntologyBean instance, java.util.Map value) {
    try {
      classIndexByUriField.set(instance, value);
    }
    catch (Throwable t) {
      t.printStackTrace();
      throw new RuntimeException(t);
    }
  }
  
  /**
   * Gives raw access to the private "classIndexById" map, used the same way as classIndexByUri.
   */
  private static final java.lang.reflect.Field classIndexByIdField = _getAccessibleField(OntologyBean.class, "classIndexById");
  /**
   * The same raw read as getClassIndexByUri, applied to the id-keyed index.
   */
  private static java.util.Map getClassIndexById(OntologyBean instance) {
    try {
      return(java.util.Map)classIndexByIdField.get(instance);
    }
    catch (Throwable t) {
      t.printStackTrace();
      throw new RuntimeException(t);
    }
  }
  /**
   * Write-side mirror used when the id-keyed index is demarshalled.
   */
  private static void setClassIndexById(OntologyBean instance, java.util.Map value) {
    try {
      classIndexByIdField.set(instance, value);
    }
    catch (Throwable t) {
      t.printStackTrace();
      throw new RuntimeException(t);
    }
  }
  private Marshaller<OntologyBean> ontologyBeanMarshaller;
  private Marshaller<ArtifactFilterBean> artifactFilterBeanMarshaller;
  private Marshaller<OntologyClassBean> ontologyClassBeanMarshaller;
  
  /**
   * Gives raw access to ArtifactBean's private "textDocument" boolean. It is read through the
   * field and written through setTextDocument.
   */
  private static final java.lang.reflect.Field textDocumentField = _getAccessibleField(ArtifactBean.class, "textDocument");
  /**
   * A null bean would make getBoolean throw NullPointerException, which is wrapped below. The
   * ArtifactBean marshall path never passes null because it returns "null" before reaching this
   * call.
   */
  private static boolean getTextDocument(ArtifactBean instance) {
    try {
      // Same rule as for derived: "textDocument" must be a boolean field, or this call throws
      // IllegalArgumentException, which is wrapped in a RuntimeException.
      return textDocumentField.getBoolean(instance);
    }
    catch (Throwable t) {
      t.printStackTrace();
      throw new RuntimeException(t);
    }
  }
  /**
   * Primitive write mirroring getTextDocument. A field that is not boolean-compatible fails with
   * IllegalArgumentException.
   */
  private static void setTextDocument(ArtifactBean instance, boolean value) {
    try {
      textDocumentField.setBoolean(instance, value);
    }
    catch (Throwable t) {
      t.printStackTrace();
      throw new RuntimeException(t);
    }
  }
  private Marshaller<ArtifactBean> artifactBeanMarshaller;
  private Marshaller<NotificationType> notificationTypeMarshaller;
  private Marshaller<ArtifactOriginEnum> artifactOriginEnumMarshaller;

  /**
   * Looks only at fields declared directly on cls, not inherited ones, and lifts access checks
   * with setAccessible. Any reflection failure is printed and rethrown as an unchecked
   * RuntimeException.
   */
  private static Field _getAccessibleField(Class<?> cls, String name) {
    // Runs during static initialisation once for each reflective constant, in declaration order:
    // derived, relationships, date, detailMessage, rootClasses, classIndexByUri, classIndexById,
    // textDocument. The first failure stops the rest.
    try {
      // getDeclaredField throws NoSuchFieldException for a name that is only inherited. Each
      // handle must therefore name the class that declares the field, as Throwable.class does for
      // detailMessage.
      Field f = cls.getDeclaredField(name);
      // setAccessible(true) lets the later get and set calls skip the private access check. The
      // returned Field is then shared by all factory instances as a static constant.
      f.setAccessible(true);
      return f;
    }
    catch (Throwable t) {
      // Because every caller is a static initialiser, a failure here ends class loading rather
      // than returning a null handle.
      t.printStackTrace();
      throw new RuntimeException(t);
    }
  }

  // Joins the filled segments in order; unused trailing slots stay null and are skipped.
  private static String concat(StringBuilder[] segments) {
    // The result builder starts at default capacity. Segments are copied in order with no
    // separators, so every comma, colon and brace must already sit inside some segment.
    StringBuilder result = new StringBuilder();
    for (StringBuilder segment : segments) {
      // Null slots are the unused tail. For example, a 38-slot array with 18 slots filled yields
      // exactly those 18 segments, and the 3-slot reference array has no empty slot.
      if (segment != null) {
        result.append(segment);
      }
    }
    return result.toString();
  }

  /**
   * The anonymous marshallers read the sibling fields (stringMarshaller, mapMarshaller and so on)
   * only when they are called, not when they are created. So assignment order matters only for the
   * map puts, where a later put for the same key wins.
   */
  public ServerMarshallingFactoryImpl() {
    // The map is a HashMap, so put order decides only which value a repeated key keeps. Iteration
    // order plays no part in lookups.
    marshallers.put("java.lang.Object", objectMarshaller);
    // Scalar wrappers such as Boolean each get one marshaller under their java.lang name.
    // Primitive names are not registered here.
    booleanMarshaller = new BooleanMarshaller();
    marshallers.put("java.lang.Boolean", booleanMarshaller);
    // One SortedSetMarshaller is shared by SortedSet and the Collections synchronized and
    // unmodifiable sorted-set wrappers. The JDK names those wrapper classes with a '$' because
    // they are nested inside Collections.
    sortedSetMarshaller = new SortedSetMarshaller();
    marshallers.put("java.util.SortedSet", sortedSetMarshaller);
    marshallers.put("java.util.TreeSet", sortedSetMarshaller);
    marshallers.put("java.util.Collections$SynchronizedSortedSet", sortedSetMarshaller);
    marshallers.put("java.util.Collections$UnmodifiableSortedSet", sortedSetMarshaller);
    treeSetMarshaller = new SortedSetMarshaller();
    // HashMap.put keeps only the last value for a key, so this replaces the TreeSet entry made
    // just above. TreeSet lookups get this separate instance, not sortedSetMarshaller.
    marshallers.put("java.util.TreeSet", treeSetMarshaller);
    integerMarshaller = new IntegerMarshaller();
    marshallers.put("java.lang.Integer", integerMarshaller);
    // java.sql.Timestamp gets its own key because lookup is by exact encoded name, so a subclass
    // of java.util.Date never falls back to dateMarshaller.
    timestampMarshaller = new TimestampMarshaller();
    marshallers.put("java.sql.Timestamp", timestampMarshaller);
    // listMarshaller first claims every List name. These include JDK wrapper classes such as
    // Collections$EmptyList and Arrays$ArrayList, the runtime classes of Collections.emptyList()
    // and Arrays.asList() results.
    listMarshaller = new ListMarshaller();
    marshallers.put("java.util.List", listMarshaller);
    marshallers.put("java.util.AbstractList", listMarshaller);
    marshallers.put("java.util.ArrayList", listMarshaller);
    marshallers.put("java.util.Vector", listMarshaller);
    marshallers.put("java.util.Stack", listMarshaller);
    marshallers.put("java.util.Collections$SynchronizedRandomAccessList", listMarshaller);
    marshallers.put("java.util.Collections$SingletonList", listMarshaller);
    marshallers.put("java.util.Collections$SynchronizedList", listMarshaller);
    marshallers.put("java.util.Collections$UnmodifiableRandomAccessList", listMarshaller);
    marshallers.put("java.util.Collections$UnmodifiableList", listMarshaller);
    marshallers.put("java.util.Collections$EmptyList", listMarshaller);
    marshallers.put("java.util.Arrays$ArrayList", listMarshaller);
    abstractListMarshaller = new ListMarshaller();
    // AbstractList, ArrayList, Vector and Stack were already mapped to listMarshaller above. These
    // puts replace each of those entries with its own ListMarshaller instance.
    marshallers.put("java.util.AbstractList", abstractListMarshaller);
    arrayListMarshaller = new ListMarshaller();
    marshallers.put("java.util.ArrayList", arrayListMarshaller);
    vectorMarshaller = new ListMarshaller();
    marshallers.put("java.util.Vector", vectorMarshaller);
    stackMarshaller = new ListMarshaller();
    marshallers.put("java.util.Stack", stackMarshaller);
    // The shared string marshaller. Nearly every bean property below is read and written through
    // this instance.
    stringMarshaller = new StringMarshaller();
    marshallers.put("java.lang.String", stringMarshaller);
    // PriorityQueue has a marshaller of its own rather than sharing queueMarshaller.
    priorityQueueMarshaller = new PriorityQueueMarshaller();
    marshallers.put("java.util.PriorityQueue", priorityQueueMarshaller);
    // The raw QualifyingMarshallerWrapper constructor gets the inner SortedMapMarshaller and its
    // class. This wrapper ends up serving SortedMap and the two Collections sorted-map wrapper
    // classes.
    sortedMapMarshaller = new QualifyingMarshallerWrapper(new SortedMapMarshaller(), SortedMapMarshaller.class);
    marshallers.put("java.util.SortedMap", sortedMapMarshaller);
    marshallers.put("java.util.TreeMap", sortedMapMarshaller);
    marshallers.put("java.util.Collections$UnmodifiableSortedMap", sortedMapMarshaller);
    marshallers.put("java.util.Collections$SynchronizedSortedMap", sortedMapMarshaller);
    treeMapMarshaller = new QualifyingMarshallerWrapper(new SortedMapMarshaller(), SortedMapMarshaller.class);
    // Replaces the TreeMap entry made above. Lookups for TreeMap return this wrapper, not
    // sortedMapMarshaller.
    marshallers.put("java.util.TreeMap", treeMapMarshaller);
    // The numeric, character and SQL time types below each get exactly one marshaller under their
    // java.lang, java.math or java.sql binary name.
    bigIntegerMarshaller = new BigIntegerMarshaller();
    marshallers.put("java.math.BigInteger", bigIntegerMarshaller);
    // Character, Short and Byte are registered, but the bean marshallers here do not use them for
    // any property.
    characterMarshaller = new CharacterMarshaller();
    marshallers.put("java.lang.Character", characterMarshaller);
    shortMarshaller = new ShortMarshaller();
    marshallers.put("java.lang.Short", shortMarshaller);
    byteMarshaller = new ByteMarshaller();
    marshallers.put("java.lang.Byte", byteMarshaller);
    timeMarshaller = new TimeMarshaller();
    marshallers.put("java.sql.Time", timeMarshaller);
    bigDecimalMarshaller = new BigDecimalMarshaller();
    marshallers.put("java.math.BigDecimal", bigDecimalMarshaller);
    // Only the exact name java.util.Date maps here. java.sql.Date, Time and Timestamp are
    // registered separately with their own marshallers.
    dateMarshaller = new DateMarshaller();
    marshallers.put("java.util.Date", dateMarshaller);
    // LinkedList has its own LinkedListMarshaller, separate from the ListMarshaller instances used
    // for the other list classes.
    linkedListMarshaller = new LinkedListMarshaller();
    marshallers.put("java.util.LinkedList", linkedListMarshaller);
    // The shared Long marshaller, used for totalResults and contentSize.
    longMarshaller = new LongMarshaller();
    marshallers.put("java.lang.Long", longMarshaller);
    // This wrapper first claims every plain Map name, including Collections$EmptyMap and
    // Collections$SingletonMap. It is also the instance that the bean marshallers call for their
    // map fields.
    mapMarshaller = new QualifyingMarshallerWrapper(new MapMarshaller(), MapMarshaller.class);
    marshallers.put("java.util.Map", mapMarshaller);
    marshallers.put("java.util.AbstractMap", mapMarshaller);
    marshallers.put("java.util.HashMap", mapMarshaller);
    marshallers.put("java.util.Collections$UnmodifiableMap", mapMarshaller);
    marshallers.put("java.util.Collections$SingletonMap", mapMarshaller);
    marshallers.put("java.util.Collections$EmptyMap", mapMarshaller);
    marshallers.put("java.util.Collections$SynchronizedMap", mapMarshaller);
    abstractMapMarshaller = new QualifyingMarshallerWrapper(new MapMarshaller(), MapMarshaller.class);
    // Replaces the AbstractMap entry made above. The same happens for HashMap just below.
    marshallers.put("java.util.AbstractMap", abstractMapMarshaller);
    hashMapMarshaller = new QualifyingMarshallerWrapper(new MapMarshaller(), MapMarshaller.class);
    marshallers.put("java.util.HashMap", hashMapMarshaller);
    // StringBuffer and StringBuilder are registered separately, each with its own marshaller.
    stringBufferMarshaller = new StringBufferMarshaller();
    marshallers.put("java.lang.StringBuffer", stringBufferMarshaller);
    // queueMarshaller keeps the Queue key. AbstractQueue ends up with its own instance, and
    // LinkedList and PriorityQueue have entries of their own.
    queueMarshaller = new QueueMarshaller();
    marshallers.put("java.util.Queue", queueMarshaller);
    marshallers.put("java.util.AbstractQueue", queueMarshaller);
    abstractQueueMarshaller = new QueueMarshaller();
    // Replaces the AbstractQueue entry made above with a separate QueueMarshaller.
    marshallers.put("java.util.AbstractQueue", abstractQueueMarshaller);
    // LinkedHashMap is wrapped around LinkedMapMarshaller rather than MapMarshaller and does not
    // share the general map wrapper.
    linkedHashMapMarshaller = new QualifyingMarshallerWrapper(new LinkedMapMarshaller(), LinkedMapMarshaller.class);
    marshallers.put("java.util.LinkedHashMap", linkedHashMapMarshaller);
    // Double and Float are registered for lookup. No bean property in this class is marshalled
    // through them directly.
    doubleMarshaller = new DoubleMarshaller();
    marshallers.put("java.lang.Double", doubleMarshaller);
    // The SQL date type, kept apart from java.util.Date because of the exact-name lookup.
    sqlDateMarshaller = new SQLDateMarshaller();
    marshallers.put("java.sql.Date", sqlDateMarshaller);
    // setMarshaller keeps Set and the Collections set wrappers, while AbstractSet and HashSet are
    // re-pointed just below.
    setMarshaller = new SetMarshaller();
    marshallers.put("java.util.Set", setMarshaller);
    marshallers.put("java.util.AbstractSet", setMarshaller);
    marshallers.put("java.util.HashSet", setMarshaller);
    marshallers.put("java.util.Collections$SynchronizedSet", setMarshaller);
    marshallers.put("java.util.Collections$SingletonSet", setMarshaller);
    marshallers.put("java.util.Collections$UnmodifiableSet", setMarshaller);
    marshallers.put("java.util.Collections$EmptySet", setMarshaller);
    abstractSetMarshaller = new SetMarshaller();
    // Replaces the AbstractSet entry made above. HashSet is replaced the same way below.
    marshallers.put("java.util.AbstractSet", abstractSetMarshaller);
    hashSetMarshaller = new SetMarshaller();
    marshallers.put("java.util.HashSet", hashSetMarshaller);
    // LinkedHashSet uses a dedicated marshaller rather than the general Set one.
    linkedHashSetMarshaller = new LinkedHashSetMarshaller();
    marshallers.put("java.util.LinkedHashSet", linkedHashSetMarshaller);
    stringBuilderMarshaller = new StringBuilderMarshaller();
    marshallers.put("java.lang.StringBuilder", stringBuilderMarshaller);
    // Float is the last built-in type. Everything after this is a bean, exception or enum
    // marshaller that calls the instances assigned above.
    floatMarshaller = new FloatMarshaller();
    marshallers.put("java.lang.Float", floatMarshaller);
    // Marshaller for ArtifactRelationshipBean: five properties, all set through setters.
    artifactRelationshipBeanMarshaller = new Marshaller<ArtifactRelationshipBean>() {
      // A zero-length array created once per marshaller and returned on every getEmptyArray call.
      // Having no elements, it can be shared by all callers.
      private ArtifactRelationshipBean[] EMPTY_ARRAY = new ArtifactRelationshipBean[0];
      public ArtifactRelationshipBean[] getEmptyArray() {
        return EMPTY_ARRAY;
      }
      
      // Builds the bean in four steps: read the ObjectID, return an already recorded instance if
      // there is one, otherwise create and record a new one, then copy each present, non-null key
      // through its typed marshaller.
      public ArtifactRelationshipBean demarshall(EJValue value, MarshallingSession session) {
        // JSON null or any non-object value demarshals to null.
        EJObject obj = value.isObject();
        if (obj == null) return null;
        
        // Every encoded bean object must carry a string "^ObjectID". If it is absent or not a
        // string, this chain fails before anything is built.
        String objectId = obj.get("^ObjectID").isString().stringValue();
        // A second occurrence of the same ObjectID in one session returns the first instance, cast
        // to ArtifactRelationshipBean, and none of this JSON object's other keys are read.
        if (session.hasObject(objectId)) {
          return session.getObject(ArtifactRelationshipBean.class, objectId);
        }
        // Created with the no-arg constructor. Every property after this comes from the JSON
        // through a public setter.
        ArtifactRelationshipBean entity = new ArtifactRelationshipBean();
        // Recorded before any field is read, so a nested value that refers back to this ObjectID
        // gets this same instance.
        session.recordObject(objectId, entity);

        // A missing key or JSON null leaves the field at whatever the no-arg constructor set.
        if (obj.containsKey("relationshipType") && !obj.get("relationshipType").isNull()) {
          // Each JSON key feeds the setter of the same name. relationshipType, targetUuid,
          // targetName and targetType are all strings.
          entity.setRelationshipType(stringMarshaller.demarshall(obj.get("relationshipType"), session));
        }
        if (obj.containsKey("targetUuid") && !obj.get("targetUuid").isNull()) {
          entity.setTargetUuid(stringMarshaller.demarshall(obj.get("targetUuid"), session));
        }
        if (obj.containsKey("targetName") && !obj.get("targetName").isNull()) {
          entity.setTargetName(stringMarshaller.demarshall(obj.get("targetName"), session));
        }
        if (obj.containsKey("targetType") && !obj.get("targetType").isNull()) {
          entity.setTargetType(stringMarshaller.demarshall(obj.get("targetType"), session));
        }
        if (obj.containsKey("targetLastModified") && !obj.get("targetLastModified").isNull()) {
          // targetLastModified is the only non-string property here, and it goes through the
          // shared dateMarshaller.
          entity.setTargetLastModified(dateMarshaller.demarshall(obj.get("targetLastModified"), session));
        }
        // Keys not listed above are ignored, and they may appear in any order because each one is
        // looked up by name.
        return entity;     
      }
  
      // Writes the bean as a JSON object whose first two keys are ^EncodedType and ^ObjectID,
      // followed by the five properties in a fixed order, or only the reference form when the
      // session already knows the bean.
      public String marshall(ArtifactRelationshipBean bean, MarshallingSession session) {
        if (bean == null) return "null";

        // Captured before session.getObject(bean) is called below. It decides both the array size
        // and whether any property is written.
        boolean registered = session.hasObject(bean);
        // Slots needed for the full form are 2 header + 3 per field (comma, key, value) + 1
        // closing brace. With 5 fields that is 2 + 15 + 1 = 18 of 38. A size below the count used
        // throws ArrayIndexOutOfBoundsException, and unused slots stay null for concat to skip.
        StringBuilder [] segments = new StringBuilder[registered ? 3 : 38];
        // segIdx points at the next free slot, and each segIdx++ is applied after a slot has been
        // filled.
        int segIdx = 0;
        
        // new StringBuilder(int) only sets an initial capacity. A number smaller than the appended
        // text makes the builder grow and does not change the output.
        segments[segIdx] = new StringBuilder(84);
        // The "^ObjectID" key ends this segment and its value starts the next, so the reference
        // form and the full form share the same prefix, e.g.
        // {"^EncodedType":"…ArtifactRelationshipBean","^ObjectID":"<id>"}.
        segments[segIdx++].append("{\"^EncodedType\":\"org.elsalio.sramp.ui.client.shared.beans.ArtifactRelationshipBean\",\"^ObjectID\"");
        segments[segIdx] = new StringBuilder(100);
        // Completes the ObjectID pair: a colon, then the ID text the session returns for this
        // bean, in quotes, as in :"<id>".
        segments[segIdx++].append(":\"").append(session.getObject(bean)).append("\"");
        // An object the session already holds is written as a reference of only its type and
        // ObjectID plus "}". This uses exactly the 3 slots of the small array.
        if (registered) {
          segments[segIdx++] = new StringBuilder("}");
          return  concat(segments);
        }
        // From here on each property takes three slots: a comma, the quoted key with its colon,
        // and the value text.
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(31);
        segments[segIdx++].append("\"relationshipType\":");
        // The value text comes from the shared string marshaller and is placed unchanged in its
        // own slot.
        String relationshipType = stringMarshaller.marshall(bean.getRelationshipType(), session);
        segments[segIdx++] = new StringBuilder(relationshipType);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(23);
        segments[segIdx++].append("\"targetUuid\":");
        String targetUuid = stringMarshaller.marshall(bean.getTargetUuid(), session);
        segments[segIdx++] = new StringBuilder(targetUuid);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(24);
        segments[segIdx++].append("\"targetName\":");
        String targetName = stringMarshaller.marshall(bean.getTargetName(), session);
        segments[segIdx++] = new StringBuilder(targetName);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(24);
        segments[segIdx++].append("\"targetType\":");
        String targetType = stringMarshaller.marshall(bean.getTargetType(), session);
        segments[segIdx++] = new StringBuilder(targetType);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(30);
        segments[segIdx++].append("\"targetLastModified\":");
        // Written through dateMarshaller, the same instance that reads targetLastModified back.
        String targetLastModified = dateMarshaller.marshall(bean.getTargetLastModified(), session);
        segments[segIdx++] = new StringBuilder(targetLastModified);
        // The closing brace of the full form. With five properties it lands in slot 17, the 18th
        // of 38.
        segments[segIdx++] = new StringBuilder("}");
        
        return concat(segments);
      }
    };
    // Registered under the bean's fully qualified class name, which matches the ^EncodedType value
    // its marshall method writes. Every bean marshaller below follows the same rule.
    marshallers.put("org.elsalio.sramp.ui.client.shared.beans.ArtifactRelationshipBean", artifactRelationshipBeanMarshaller);
    // Marshaller for ArtifactSummaryBean. "derived" is read by reflection and set through
    // setDerived.
    artifactSummaryBeanMarshaller = new Marshaller<ArtifactSummaryBean>() {
      private ArtifactSummaryBean[] EMPTY_ARRAY = new ArtifactSummaryBean[0];
      public ArtifactSummaryBean[] getEmptyArray() {
        return EMPTY_ARRAY;
      }
      
      public ArtifactSummaryBean demarshall(EJValue value, MarshallingSession session) {
        EJObject obj = value.isObject();
        if (obj == null) return null;
        
        String objectId = obj.get("^ObjectID").isString().stringValue();
        if (session.hasObject(objectId)) {
          return session.getObject(ArtifactSummaryBean.class, objectId);
        }
        // Recorded before any of the string, date, map and boolean properties are read.
        ArtifactSummaryBean entity = new ArtifactSummaryBean();
        session.recordObject(objectId, entity);

        if (obj.containsKey("model") && !obj.get("model").isNull()) {
          entity.setModel(stringMarshaller.demarshall(obj.get("model"), session));
        }
        if (obj.containsKey("type") && !obj.get("type").isNull()) {
          entity.setType(stringMarshaller.demarshall(obj.get("type"), session));
        }
        if (obj.containsKey("rawType") && !obj.get("rawType").isNull()) {
          entity.setRawType(stringMarshaller.demarshall(obj.get("rawType"), session));
        }
        if (obj.containsKey("uuid") && !obj.get("uuid").isNull()) {
          entity.setUuid(stringMarshaller.demarshall(obj.get("uuid"), session));
        }
        if (obj.containsKey("name") && !obj.get("name").isNull()) {
          entity.setName(stringMarshaller.demarshall(obj.get("name"), session));
        }
        if (obj.containsKey("description") && !obj.get("description").isNull()) {
          entity.setDescription(stringMarshaller.demarshall(obj.get("description"), session));
        }
        if (obj.containsKey("createdBy") && !obj.get("createdBy").isNull()) {
          entity.setCreatedBy(stringMarshaller.demarshall(obj.get("createdBy"), session));
        }
        if (obj.containsKey("createdOn") && !obj.get("createdOn").isNull()) {
          // createdOn and updatedOn are the two Date properties. The other keys before properties
          // are strings.
          entity.setCreatedOn(dateMarshaller.demarshall(obj.get("createdOn"), session));
        }
        if (obj.containsKey("updatedOn") && !obj.get("updatedOn").isNull()) {
          entity.setUpdatedOn(dateMarshaller.demarshall(obj.get("updatedOn"), session));
        }
        if (obj.containsKey("properties") && !obj.get("properties").isNull()) {
          // Map entries are read with String keys and String values assumed. The hints are reset
          // right after so they do not carry over to later fields.
          session.setAssumedMapKeyType("java.lang.String");
          session.setAssumedMapValueType("java.lang.String");
          // mapMarshaller reads the entries under the String/String hint set just above. The reset
          // has to come after this call, not before it, or the hint would already be gone for this
          // map.
          entity.setProperties(mapMarshaller.demarshall(obj.get("properties"), session));
          session.resetAssumedTypes();
        }
        if (obj.containsKey("derived") && !obj.get("derived").isNull()) {
          entity.setDerived(booleanMarshaller.demarshall(obj.get("derived"), session));
        }
        // derived, the last key read, goes through the public setter. Only the marshall direction
        // uses the reflective getDerived.
        return entity;     
      }
  
      // Writes eleven properties in this order: model, type, rawType, uuid, name, description,
      // createdBy, createdOn, updatedOn, properties, derived.
      public String marshall(ArtifactSummaryBean bean, MarshallingSession session) {
        if (bean == null) return "null";

        boolean registered = session.hasObject(bean);
        // 11 fields need 2 + 3×11 + 1 = 36 of the 58 slots.
        StringBuilder [] segments = new StringBuilder[registered ? 3 : 58];
        int segIdx = 0;
        
        segments[segIdx] = new StringBuilder(78);
        segments[segIdx++].append("{\"^EncodedType\":\"org.elsalio.sramp.ui.client.shared.beans.ArtifactSummaryBean\",\"^ObjectID\"");
        segments[segIdx] = new StringBuilder(100);
        segments[segIdx++].append(":\"").append(session.getObject(bean)).append("\"");
        if (registered) {
          segments[segIdx++] = new StringBuilder("}");
          return  concat(segments);
        }
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(12);
        segments[segIdx++].append("\"model\":");
        String model = stringMarshaller.marshall(bean.getModel(), session);
        segments[segIdx++] = new StringBuilder(model);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(10);
        segments[segIdx++].append("\"type\":");
        String type = stringMarshaller.marshall(bean.getType(), session);
        segments[segIdx++] = new StringBuilder(type);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(13);
        segments[segIdx++].append("\"rawType\":");
        String rawType = stringMarshaller.marshall(bean.getRawType(), session);
        segments[segIdx++] = new StringBuilder(rawType);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(10);
        segments[segIdx++].append("\"uuid\":");
        String uuid = stringMarshaller.marshall(bean.getUuid(), session);
        segments[segIdx++] = new StringBuilder(uuid);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(10);
        segments[segIdx++].append("\"name\":");
        String name = stringMarshaller.marshall(bean.getName(), session);
        segments[segIdx++] = new StringBuilder(name);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(17);
        segments[segIdx++].append("\"description\":");
        String description = stringMarshaller.marshall(bean.getDescription(), session);
        segments[segIdx++] = new StringBuilder(description);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(14);
        segments[segIdx++].append("\"createdBy\":");
        String createdBy = stringMarshaller.marshall(bean.getCreatedBy(), session);
        segments[segIdx++] = new StringBuilder(createdBy);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(14);
        segments[segIdx++].append("\"createdOn\":");
        String createdOn = dateMarshaller.marshall(bean.getCreatedOn(), session);
        segments[segIdx++] = new StringBuilder(createdOn);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(14);
        segments[segIdx++].append("\"updatedOn\":");
        String updatedOn = dateMarshaller.marshall(bean.getUpdatedOn(), session);
        segments[segIdx++] = new StringBuilder(updatedOn);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(14);
        segments[segIdx++].append("\"properties\":");
        // properties is written through the same map wrapper that reads it, with no type hint set
        // on the way out.
        String properties = mapMarshaller.marshall(bean.getProperties(), session);
        segments[segIdx++] = new StringBuilder(properties);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(11);
        segments[segIdx++].append("\"derived\":");
        // derived is read from the private field by reflection, while the read path below sets it
        // through setDerived.
        String derived = booleanMarshaller.marshall(getDerived(bean), session);
        segments[segIdx++] = new StringBuilder(derived);
        // The closing brace lands in slot 35, leaving slots 36 to 57 null for concat to skip.
        segments[segIdx++] = new StringBuilder("}");
        
        return concat(segments);
      }
    };
    marshallers.put("org.elsalio.sramp.ui.client.shared.beans.ArtifactSummaryBean", artifactSummaryBeanMarshaller);
    // Marshaller for OntologySummaryBean: eight properties, all through getters and setters.
    ontologySummaryBeanMarshaller = new Marshaller<OntologySummaryBean>() {
      private OntologySummaryBean[] EMPTY_ARRAY = new OntologySummaryBean[0];
      public OntologySummaryBean[] getEmptyArray() {
        return EMPTY_ARRAY;
      }
      
      // Reads up to eight keys in the same order that marshall writes them. Absent or null keys
      // keep the constructor's values.
      public OntologySummaryBean demarshall(EJValue value, MarshallingSession session) {
        EJObject obj = value.isObject();
        if (obj == null) return null;
        
        String objectId = obj.get("^ObjectID").isString().stringValue();
        if (session.hasObject(objectId)) {
          return session.getObject(OntologySummaryBean.class, objectId);
        }
        OntologySummaryBean entity = new OntologySummaryBean();
        session.recordObject(objectId, entity);

        if (obj.containsKey("uuid") && !obj.get("uuid").isNull()) {
          // uuid and id are separate string properties, each with its own key.
          entity.setUuid(stringMarshaller.demarshall(obj.get("uuid"), session));
        }
        if (obj.containsKey("id") && !obj.get("id").isNull()) {
          entity.setId(stringMarshaller.demarshall(obj.get("id"), session));
        }
        if (obj.containsKey("base") && !obj.get("base").isNull()) {
          entity.setBase(stringMarshaller.demarshall(obj.get("base"), session));
        }
        if (obj.containsKey("label") && !obj.get("label").isNull()) {
          entity.setLabel(stringMarshaller.demarshall(obj.get("label"), session));
        }
        if (obj.containsKey("comment") && !obj.get("comment").isNull()) {
          entity.setComment(stringMarshaller.demarshall(obj.get("comment"), session));
        }
        if (obj.containsKey("createdBy") && !obj.get("createdBy").isNull()) {
          entity.setCreatedBy(stringMarshaller.demarshall(obj.get("createdBy"), session));
        }
        if (obj.containsKey("createdOn") && !obj.get("createdOn").isNull()) {
          // createdOn and lastModifiedOn are this bean's Date properties, both read through
          // dateMarshaller.
          entity.setCreatedOn(dateMarshaller.demarshall(obj.get("createdOn"), session));
        }
        if (obj.containsKey("lastModifiedOn") && !obj.get("lastModifiedOn").isNull()) {
          entity.setLastModifiedOn(dateMarshaller.demarshall(obj.get("lastModifiedOn"), session));
        }
        return entity;     
      }
  
      // Writes the header, then uuid, id, base, label, comment, createdBy, createdOn and
      // lastModifiedOn.
      public String marshall(OntologySummaryBean bean, MarshallingSession session) {
        if (bean == null) return "null";

        boolean registered = session.hasObject(bean);
        // 8 fields need 2 + 3×8 + 1 = 27 of the 48 slots.
        StringBuilder [] segments = new StringBuilder[registered ? 3 : 48];
        int segIdx = 0;
        
        segments[segIdx] = new StringBuilder(80);
        segments[segIdx++].append("{\"^EncodedType\":\"org.elsalio.sramp.ui.client.shared.beans.OntologySummaryBean\",\"^ObjectID\"");
        segments[segIdx] = new StringBuilder(100);
        segments[segIdx++].append(":\"").append(session.getObject(bean)).append("\"");
        if (registered) {
          segments[segIdx++] = new StringBuilder("}");
          return  concat(segments);
        }
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(10);
        segments[segIdx++].append("\"uuid\":");
        String uuid = stringMarshaller.marshall(bean.getUuid(), session);
        segments[segIdx++] = new StringBuilder(uuid);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(8);
        segments[segIdx++].append("\"id\":");
        String id = stringMarshaller.marshall(bean.getId(), session);
        segments[segIdx++] = new StringBuilder(id);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(10);
        segments[segIdx++].append("\"base\":");
        String base = stringMarshaller.marshall(bean.getBase(), session);
        segments[segIdx++] = new StringBuilder(base);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(11);
        segments[segIdx++].append("\"label\":");
        String label = stringMarshaller.marshall(bean.getLabel(), session);
        segments[segIdx++] = new StringBuilder(label);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(12);
        segments[segIdx++].append("\"comment\":");
        String comment = stringMarshaller.marshall(bean.getComment(), session);
        segments[segIdx++] = new StringBuilder(comment);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(14);
        segments[segIdx++].append("\"createdBy\":");
        String createdBy = stringMarshaller.marshall(bean.getCreatedBy(), session);
        segments[segIdx++] = new StringBuilder(createdBy);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(14);
        segments[segIdx++].append("\"createdOn\":");
        String createdOn = dateMarshaller.marshall(bean.getCreatedOn(), session);
        segments[segIdx++] = new StringBuilder(createdOn);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(18);
        segments[segIdx++].append("\"lastModifiedOn\":");
        String lastModifiedOn = dateMarshaller.marshall(bean.getLastModifiedOn(), session);
        segments[segIdx++] = new StringBuilder(lastModifiedOn);
        // With eight properties the closing brace sits in slot 26, the 27th of 48.
        segments[segIdx++] = new StringBuilder("}");
        
        return concat(segments);
      }
    };
    marshallers.put("org.elsalio.sramp.ui.client.shared.beans.OntologySummaryBean", ontologySummaryBeanMarshaller);
    // Marshaller for Locale, built through its two-argument constructor rather than setters.
    localeMarshaller = new Marshaller<org.jboss.errai.ui.shared.api.Locale>() {
      private org.jboss.errai.ui.shared.api.Locale[] EMPTY_ARRAY = new org.jboss.errai.ui.shared.api.Locale[0];
      public org.jboss.errai.ui.shared.api.Locale[] getEmptyArray() {
        return EMPTY_ARRAY;
      }
      
      // Unlike the bean readers, this one never checks containsKey or isNull. Both locale and
      // label go straight to stringMarshaller and then to the constructor.
      public org.jboss.errai.ui.shared.api.Locale demarshall(EJValue value, MarshallingSession session) {
        EJObject obj = value.isObject();
        if (obj == null) return null;
        
        String objectId = obj.get("^ObjectID").isString().stringValue();
        if (session.hasObject(objectId)) {
          return session.getObject(org.jboss.errai.ui.shared.api.Locale.class, objectId);
        }

        // Locale is built from constructor arguments, so its ObjectID can only be recorded once
        // both strings have been read.
        java.lang.String localeName = stringMarshaller.demarshall(obj.get("locale"), session);
        java.lang.String label = stringMarshaller.demarshall(obj.get("label"), session);
        // The Locale constructor takes the locale name first and the label second, the order in
        // which they were read.
        org.jboss.errai.ui.shared.api.Locale entity = new org.jboss.errai.ui.shared.api.Locale(localeName, label);
        session.recordObject(objectId, entity);
        return entity;     
      }
  
      // Writes locale then label, taken from getLocale() and getLabel(). These are the keys the
      // read path looks up.
      public String marshall(org.jboss.errai.ui.shared.api.Locale value, MarshallingSession session) {
        if (value == null) return "null";

        boolean registered = session.hasObject(value);
        // 2 fields need 2 + 3×2 + 1 = 9 of the 16 slots.
        StringBuilder [] segments = new StringBuilder[registered ? 3 : 16];
        int segIdx = 0;
        
        segments[segIdx] = new StringBuilder(81);
        segments[segIdx++].append("{\"^EncodedType\":\"org.jboss.errai.ui.shared.api.Locale\",\"^ObjectID\"");
        segments[segIdx] = new StringBuilder(100);
        segments[segIdx++].append(":\"").append(session.getObject(value)).append("\"");
        if (registered) {
          segments[segIdx++] = new StringBuilder("}");
          return  concat(segments);
        }
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(10);
        segments[segIdx++].append("\"locale\":");
        String locale = stringMarshaller.marshall(value.getLocale(), session);
        segments[segIdx++] = new StringBuilder(locale);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(9);
        segments[segIdx++].append("\"label\":");
        String label = stringMarshaller.marshall(value.getLabel(), session);
        segments[segIdx++] = new StringBuilder(label);
        // The closing brace lands in slot 8, the ninth of 16.
        segments[segIdx++] = new StringBuilder("}");
        
        return concat(segments);
      }
    };
    marshallers.put("org.jboss.errai.ui.shared.api.Locale", localeMarshaller);
    // Marshaller for ArtifactRelationshipsBean, holding one map of String to List.
    artifactRelationshipsBeanMarshaller = new Marshaller<ArtifactRelationshipsBean>() {
      private ArtifactRelationshipsBean[] EMPTY_ARRAY = new ArtifactRelationshipsBean[0];
      public ArtifactRelationshipsBean[] getEmptyArray() {
        return EMPTY_ARRAY;
      }
      
      // Reads only the relationships key, the bean's single property in this encoding.
      public ArtifactRelationshipsBean demarshall(EJValue value, MarshallingSession session) {
        EJObject obj = value.isObject();
        if (obj == null) return null;
        
        String objectId = obj.get("^ObjectID").isString().stringValue();
        if (session.hasObject(objectId)) {
          return session.getObject(ArtifactRelationshipsBean.class, objectId);
        }
        ArtifactRelationshipsBean entity = new ArtifactRelationshipsBean();
        session.recordObject(objectId, entity);

        if (obj.containsKey("relationships") && !obj.get("relationships").isNull()) {
          session.setAssumedMapKeyType("java.lang.String");
          // Relationship map values are assumed to be Lists, keyed by String.
          session.setAssumedMapValueType("java.util.List");
          // Goes through the field accessor, so whatever the bean's constructor stored there is
          // replaced by the demarshalled map.
          setRelationships(entity, mapMarshaller.demarshall(obj.get("relationships"), session));
          session.resetAssumedTypes();
        }
        return entity;     
      }
  
      public String marshall(ArtifactRelationshipsBean bean, MarshallingSession session) {
        if (bean == null) return "null";

        boolean registered = session.hasObject(bean);
        // 1 field needs 2 + 3 + 1 = 6 of the 22 slots.
        StringBuilder [] segments = new StringBuilder[registered ? 3 : 22];
        int segIdx = 0;
        
        segments[segIdx] = new StringBuilder(89);
        segments[segIdx++].append("{\"^EncodedType\":\"org.elsalio.sramp.ui.client.shared.beans.ArtifactRelationshipsBean\",\"^ObjectID\"");
        segments[segIdx] = new StringBuilder(100);
        segments[segIdx++].append(":\"").append(session.getObject(bean)).append("\"");
        if (registered) {
          segments[segIdx++] = new StringBuilder("}");
          return  concat(segments);
        }
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(17);
        segments[segIdx++].append("\"relationships\":");
        // Written without any type hint. The String key and List value hints exist only on the
        // read path.
        String relationships = mapMarshaller.marshall(bean.getRelationships(), session);
        segments[segIdx++] = new StringBuilder(relationships);
        // The closing brace lands in slot 5, the sixth of 22.
        segments[segIdx++] = new StringBuilder("}");
        
        return concat(segments);
      }
    };
    marshallers.put("org.elsalio.sramp.ui.client.shared.beans.ArtifactRelationshipsBean", artifactRelationshipsBeanMarshaller);
    // Marshaller for ArtifactResultSetBean: an element list plus three numeric paging values.
    artifactResultSetBeanMarshaller = new Marshaller<ArtifactResultSetBean>() {
      private ArtifactResultSetBean[] EMPTY_ARRAY = new ArtifactResultSetBean[0];
      public ArtifactResultSetBean[] getEmptyArray() {
        return EMPTY_ARRAY;
      }
      
      // Reads the artifact list and the three paging numbers. Each absent or null key leaves the
      // constructor's value in place.
      public ArtifactResultSetBean demarshall(EJValue value, MarshallingSession session) {
        EJObject obj = value.isObject();
        if (obj == null) return null;
        
        String objectId = obj.get("^ObjectID").isString().stringValue();
        if (session.hasObject(objectId)) {
          return session.getObject(ArtifactResultSetBean.class, objectId);
        }
        ArtifactResultSetBean entity = new ArtifactResultSetBean();
        session.recordObject(objectId, entity);

        if (obj.containsKey("artifacts") && !obj.get("artifacts").isNull()) {
          // List elements are assumed to be ArtifactSummaryBean when read back.
          session.setAssumedElementType("org.elsalio.sramp.ui.client.shared.beans.ArtifactSummaryBean");
          // listMarshaller receives the element hint set just above and builds the list of
          // ArtifactSummaryBean entries.
          entity.setArtifacts(listMarshaller.demarshall(obj.get("artifacts"), session));
        }
        if (obj.containsKey("totalResults") && !obj.get("totalResults").isNull()) {
          // totalResults is read as a Long, while itemsPerPage and startIndex are read as
          // Integers.
          entity.setTotalResults(longMarshaller.demarshall(obj.get("totalResults"), session));
        }
        if (obj.containsKey("itemsPerPage") && !obj.get("itemsPerPage").isNull()) {
          entity.setItemsPerPage(integerMarshaller.demarshall(obj.get("itemsPerPage"), session));
        }
        if (obj.containsKey("startIndex") && !obj.get("startIndex").isNull()) {
          entity.setStartIndex(integerMarshaller.demarshall(obj.get("startIndex"), session));
        }
        return entity;     
      }
  
      // Writes artifacts, totalResults, itemsPerPage and startIndex in that order, each through
      // the marshaller that reads it back.
      public String marshall(ArtifactResultSetBean bean, MarshallingSession session) {
        if (bean == null) return "null";

        boolean registered = session.hasObject(bean);
        // 4 fields need 2 + 3×4 + 1 = 15 of the 34 slots.
        StringBuilder [] segments = new StringBuilder[registered ? 3 : 34];
        int segIdx = 0;
        
        segments[segIdx] = new StringBuilder(87);
        segments[segIdx++].append("{\"^EncodedType\":\"org.elsalio.sramp.ui.client.shared.beans.ArtifactResultSetBean\",\"^ObjectID\"");
        segments[segIdx] = new StringBuilder(100);
        segments[segIdx++].append(":\"").append(session.getObject(bean)).append("\"");
        if (registered) {
          segments[segIdx++] = new StringBuilder("}");
          return  concat(segments);
        }
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(13);
        segments[segIdx++].append("\"artifacts\":");
        // The artifact list is written through the same listMarshaller that the read path uses
        // with the ArtifactSummaryBean hint.
        String artifacts = listMarshaller.marshall(bean.getArtifacts(), session);
        segments[segIdx++] = new StringBuilder(artifacts);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(16);
        segments[segIdx++].append("\"totalResults\":");
        String totalResults = longMarshaller.marshall(bean.getTotalResults(), session);
        segments[segIdx++] = new StringBuilder(totalResults);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(16);
        segments[segIdx++].append("\"itemsPerPage\":");
        String itemsPerPage = integerMarshaller.marshall(bean.getItemsPerPage(), session);
        segments[segIdx++] = new StringBuilder(itemsPerPage);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(14);
        segments[segIdx++].append("\"startIndex\":");
        String startIndex = integerMarshaller.marshall(bean.getStartIndex(), session);
        segments[segIdx++] = new StringBuilder(startIndex);
        // The closing brace lands in slot 14, the 15th of 34.
        segments[segIdx++] = new StringBuilder("}");
        
        return concat(segments);
      }
    };
    marshallers.put("org.elsalio.sramp.ui.client.shared.beans.ArtifactResultSetBean", artifactResultSetBeanMarshaller);
    // Marshaller for StackTraceElement. "declaringClass" is taken from getClassName().
    stackTraceElementMarshaller = new Marshaller<StackTraceElement>() {
      private StackTraceElement[] EMPTY_ARRAY = new StackTraceElement[0];
      public StackTraceElement[] getEmptyArray() {
        return EMPTY_ARRAY;
      }
      
      // Builds a JDK StackTraceElement from four keys, none of which is guarded by containsKey or
      // isNull.
      public StackTraceElement demarshall(EJValue value, MarshallingSession session) {
        EJObject obj = value.isObject();
        if (obj == null) return null;
        
        String objectId = obj.get("^ObjectID").isString().stringValue();
        if (session.hasObject(objectId)) {
          return session.getObject(StackTraceElement.class, objectId);
        }

        // All four values must be read before the constructor can run. For that reason the
        // ObjectID is recorded after construction, unlike the bean marshallers.
        java.lang.String declaringClass = stringMarshaller.demarshall(obj.get("declaringClass"), session);
        java.lang.String methodName = stringMarshaller.demarshall(obj.get("methodName"), session);
        // The JDK constructor accepts a null fileName, unlike declaringClass and methodName.
        java.lang.String fileName = stringMarshaller.demarshall(obj.get("fileName"), session);
        java.lang.Integer lineNumber = integerMarshaller.demarshall(obj.get("lineNumber"), session);
        // The JDK StackTraceElement constructor needs a non-null declaringClass and methodName.
        // lineNumber is unboxed to int here, so a missing "lineNumber" key fails at this point.
        StackTraceElement entity = new StackTraceElement(declaringClass, methodName, fileName, lineNumber);
        session.recordObject(objectId, entity);
        return entity;     
      }
  
      // Writes fileName, methodName, lineNumber and declaringClass. The declaringClass value comes
      // from getClassName(), the accessor StackTraceElement provides.
      public String marshall(StackTraceElement element, MarshallingSession session) {
        if (element == null) return "null";

        boolean registered = session.hasObject(element);
        // 4 fields need 2 + 3×4 + 1 = 15 of the 22 slots. Keys are read back by name, so writing
        // fileName first does not affect demarshalling.
        StringBuilder [] segments = new StringBuilder[registered ? 3 : 22];
        int segIdx = 0;
        
        segments[segIdx] = new StringBuilder(60);
        segments[segIdx++].append("{\"^EncodedType\":\"java.lang.StackTraceElement\",\"^ObjectID\"");
        segments[segIdx] = new StringBuilder(100);
        segments[segIdx++].append(":\"").append(session.getObject(element)).append("\"");
        if (registered) {
          segments[segIdx++] = new StringBuilder("}");
          return  concat(segments);
        }
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(12);
        segments[segIdx++].append("\"fileName\":");
        String fileName = stringMarshaller.marshall(element.getFileName(), session);
        segments[segIdx++] = new StringBuilder(fileName);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(14);
        segments[segIdx++].append("\"methodName\":");
        String methodName = stringMarshaller.marshall(element.getMethodName(), session);
        segments[segIdx++] = new StringBuilder(methodName);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(14);
        segments[segIdx++].append("\"lineNumber\":");
        // getLineNumber() returns an int, which is boxed for integerMarshaller. Negative values,
        // which the JDK uses when no line is known, are written as they are.
        String lineNumber = integerMarshaller.marshall(element.getLineNumber(), session);
        segments[segIdx++] = new StringBuilder(lineNumber);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(18);
        segments[segIdx++].append("\"declaringClass\":");
        String declaringClass = stringMarshaller.marshall(element.getClassName(), session);
        segments[segIdx++] = new StringBuilder(declaringClass);
        // The closing brace lands in slot 14, the 15th of 22.
        segments[segIdx++] = new StringBuilder("}");
        
        return concat(segments);
      }
    };
    // Registered under the JDK class name, the same text written as ^EncodedType above.
    marshallers.put("java.lang.StackTraceElement", stackTraceElementMarshaller);
    // Wrapped with StackTraceElement[].class so the array type is carried with its encoding.
    arrayOfStackTraceElementMarshaller = new QualifyingMarshallerWrapper(new Marshaller<StackTraceElement[]>() {
      public StackTraceElement[][] getEmptyArray() {
        return null;
      }

      // The result has exactly array.size() slots, so an empty JSON array yields a zero-length
      // StackTraceElement array.
      private StackTraceElement[] demarshallElements(EJArray array, MarshallingSession ctx) {
        // For a JSON array of three entries, slots 0 to 2 are filled in order with what
        // stackTraceElementMarshaller returns for each element.
        StackTraceElement[] elements = new StackTraceElement[array.size()];
        for (int i = 0; i < elements.length; i++) {
          // Calls the field, which the constructor assigned before this wrapper was built, so the
          // element marshaller is always available here.
          elements[i] = stackTraceElementMarshaller.demarshall(array.get(i), ctx);
        }
        return elements;
      }

      private String marshallElements(StackTraceElement[] elements, MarshallingSession ctx) {
        // Opens the JSON array. For two elements the result is [e0,e1], and for none it is [].
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < elements.length; i++) {
          // A comma goes before every element except the first, so no trailing comma is produced.
          if (i > 0) builder.append(",");
          // Elements are written through objectMarshaller but read back one by one with
          // stackTraceElementMarshaller. The per-element JSON form of the two must stay
          // compatible.
          builder.append(objectMarshaller.marshall(elements[i], ctx));
        }
        return builder.append("]").toString();
      }

      public StackTraceElement[] demarshall(EJValue value, MarshallingSession session) {
        // A null EJValue yields null. A non-array value reaches demarshallElements with a null
        // array.
        if (value == null) return null;
        // isArray() gives the array view of the value, which demarshallElements walks by index.
        return demarshallElements(value.isArray(), session);
      }

      @Override
      public String marshall(StackTraceElement[] elements, MarshallingSession session) {
        if (elements == null) return null;
        
        // Delegates to marshallElements. Other code calls the QualifyingMarshallerWrapper built
        // around this anonymous marshaller, not the marshaller itself.
        return marshallElements(elements, session);
      }
    }, StackTraceElement[].class);
    // The key is the JVM binary name of StackTraceElement[], which is how array types are looked
    // up.
    marshallers.put("[Ljava.lang.StackTraceElement;", arrayOfStackTraceElementMarshaller);
    // Marshaller for java.lang.Throwable. Its three properties are stackTrace, message and cause,
    // and the cause recursion goes back through this same field.
    throwableMarshaller = new Marshaller<Throwable>() {
      private Throwable[] EMPTY_ARRAY = new Throwable[0];
      public Throwable[] getEmptyArray() {
        return EMPTY_ARRAY;
      }
      
      // Always rebuilds a plain java.lang.Throwable, whatever the encoded subclass was. The
      // message goes to the constructor, and the cause and stack trace are applied afterwards.
      public Throwable demarshall(EJValue value, MarshallingSession session) {
        EJObject obj = value.isObject();
        if (obj == null) return null;
        
        String objectId = obj.get("^ObjectID").isString().stringValue();
        if (session.hasObject(objectId)) {
          return session.getObject(Throwable.class, objectId);
        }

        // message is read without a containsKey or isNull guard and is passed to the Throwable
        // constructor as it is.
        java.lang.String message = stringMarshaller.demarshall(obj.get("message"), session);
        // Recorded only after construction, since the message must be known first. The cause and
        // stack trace are applied afterwards.
        Throwable entity = new Throwable(message);
        // Recorded before the cause and stack trace are read, so a nested reference to this
        // ObjectID resolves to this instance instead of building a second one.
        session.recordObject(objectId, entity);
        if (obj.containsKey("cause") && !obj.get("cause").isNull()) {
          // The cause is looked up by ObjectID after this Throwable is recorded. A cause that
          // refers back to this same ObjectID resolves to entity itself, and Throwable.initCause
          // rejects a self-cause with IllegalArgumentException.
          entity.initCause(throwableMarshaller.demarshall(obj.get("cause"), session));
        }
        if (obj.containsKey("stackTrace") && !obj.get("stackTrace").isNull()) {
          // The rebuilt StackTraceElement[] replaces the trace that the new Throwable captured
          // when it was constructed.
          entity.setStackTrace(arrayOfStackTraceElementMarshaller.demarshall(obj.get("stackTrace"), session));
        }
        return entity;     
      }
  
      // Writes stackTrace, message and cause in that order. Nested causes recurse through this
      // method until getCause() returns null or reaches an object the session already holds.
      public String marshall(Throwable throwable, MarshallingSession session) {
        if (throwable == null) return "null";

        boolean registered = session.hasObject(throwable);
        // 3 fields need 2 + 3×3 + 1 = 12 of the 34 slots.
        StringBuilder [] segments = new StringBuilder[registered ? 3 : 34];
        int segIdx = 0;
        
        segments[segIdx] = new StringBuilder(58);
        // The encoded type is always java.lang.Throwable, whatever the runtime class of the
        // object.
        segments[segIdx++].append("{\"^EncodedType\":\"java.lang.Throwable\",\"^ObjectID\"");
        segments[segIdx] = new StringBuilder(100);
        segments[segIdx++].append(":\"").append(session.getObject(throwable)).append("\"");
        if (registered) {
          segments[segIdx++] = new StringBuilder("}");
          return  concat(segments);
        }
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(14);
        segments[segIdx++].append("\"stackTrace\":");
        // The stack trace goes first, as a JSON array through the qualifying wrapper.
        String stackTrace = arrayOfStackTraceElementMarshaller.marshall(throwable.getStackTrace(), session);
        segments[segIdx++] = new StringBuilder(stackTrace);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(11);
        segments[segIdx++].append("\"message\":");
        // getMessage() is used, so a subclass override decides the text written under message.
        String message = stringMarshaller.marshall(throwable.getMessage(), session);
        segments[segIdx++] = new StringBuilder(message);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(9);
        segments[segIdx++].append("\"cause\":");
        // The cause is always written, and later read, through throwableMarshaller. Its encoded
        // type is therefore java.lang.Throwable, and a subclass cause comes back as a plain
        // Throwable.
        String cause = throwableMarshaller.marshall(throwable.getCause(), session);
        segments[segIdx++] = new StringBuilder(cause);
        // The closing brace lands in slot 11, the 12th of 34.
        segments[segIdx++] = new StringBuilder("}");
        
        return concat(segments);
      }
    };
    marshallers.put("java.lang.Throwable", throwableMarshaller);
    // Marshaller for SrampUiException. It carries both "detailMessage" and "message".
    srampUiExceptionMarshaller = new Marshaller<SrampUiException>() {
      private SrampUiException[] EMPTY_ARRAY = new SrampUiException[0];
      public SrampUiException[] getEmptyArray() {
        return EMPTY_ARRAY;
      }
      
      // Reads message, detailMessage, cause and stackTrace. Only message is read without a
      // presence check.
      public SrampUiException demarshall(EJValue value, MarshallingSession session) {
        EJObject obj = value.isObject();
        if (obj == null) return null;
        
        String objectId = obj.get("^ObjectID").isString().stringValue();
        if (session.hasObject(objectId)) {
          return session.getObject(SrampUiException.class, objectId);
        }

        // The message goes to the constructor. A detailMessage entry, if present, replaces it
        // below.
        java.lang.String message = stringMarshaller.demarshall(obj.get("message"), session);
        // Built through the single-String constructor with the message value, before detailMessage
        // can change it.
        SrampUiException entity = new SrampUiException(message);
        session.recordObject(objectId, entity);
        // Runs after the constructor has already set the message, so a "detailMessage" entry
        // present in the JSON overwrites it. When both "message" and "detailMessage" are sent, the
        // detailMessage value wins.
        if (obj.containsKey("detailMessage") && !obj.get("detailMessage").isNull()) {
          setDetailMessage(entity, stringMarshaller.demarshall(obj.get("detailMessage"), session));
        }
        if (obj.containsKey("cause") && !obj.get("cause").isNull()) {
          // The cause is rebuilt by throwableMarshaller, so it comes back as a plain Throwable
          // whatever its original class.
          entity.initCause(throwableMarshaller.demarshall(obj.get("cause"), session));
        }
        if (obj.containsKey("stackTrace") && !obj.get("stackTrace").isNull()) {
          // The transmitted trace overwrites the one captured when this exception was constructed
          // on the reading side.
          entity.setStackTrace(arrayOfStackTraceElementMarshaller.demarshall(obj.get("stackTrace"), session));
        }
        return entity;     
      }
  
      // Writes detailMessage, stackTrace, message and cause in that order.
      public String marshall(SrampUiException throwable, MarshallingSession session) {
        if (throwable == null) return "null";

        boolean registered = session.hasObject(throwable);
        // 4 fields need 2 + 3×4 + 1 = 15 of the 40 slots.
        StringBuilder [] segments = new StringBuilder[registered ? 3 : 40];
        int segIdx = 0;
        
        segments[segIdx] = new StringBuilder(90);
        // The ^EncodedType names SrampUiException, the same string as this marshaller's map key.
        segments[segIdx++].append("{\"^EncodedType\":\"org.elsalio.sramp.ui.client.shared.exceptions.SrampUiException\",\"^ObjectID\"");
        segments[segIdx] = new StringBuilder(100);
        segments[segIdx++].append(":\"").append(session.getObject(throwable)).append("\"");
        if (registered) {
          segments[segIdx++] = new StringBuilder("}");
          return  concat(segments);
        }
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(21);
        segments[segIdx++].append("\"detailMessage\":");
        // detailMessage is read from the private Throwable field, not through getMessage(). A
        // subclass that overrides getMessage() can therefore send different text under
        // "detailMessage" and "message".
        String detailMessage = stringMarshaller.marshall(getDetailMessage(throwable), session);
        segments[segIdx++] = new StringBuilder(detailMessage);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(14);
        segments[segIdx++].append("\"stackTrace\":");
        String stackTrace = arrayOfStackTraceElementMarshaller.marshall(throwable.getStackTrace(), session);
        segments[segIdx++] = new StringBuilder(stackTrace);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(11);
        segments[segIdx++].append("\"message\":");
        String message = stringMarshaller.marshall(throwable.getMessage(), session);
        segments[segIdx++] = new StringBuilder(message);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(9);
        segments[segIdx++].append("\"cause\":");
        // As in the plain Throwable case, the cause goes through throwableMarshaller and is
        // encoded as java.lang.Throwable whatever its runtime class.
        String cause = throwableMarshaller.marshall(throwable.getCause(), session);
        segments[segIdx++] = new StringBuilder(cause);
        // The closing brace lands in slot 14, the 15th of 40.
        segments[segIdx++] = new StringBuilder("}");
        
        return concat(segments);
      }
    };
    marshallers.put("org.elsalio.sramp.ui.client.shared.exceptions.SrampUiException", srampUiExceptionMarshaller);
    // Marshaller for NotificationBean. The enum type is handled inline and the exception nests an
    // SrampUiException.
    notificationBeanMarshaller = new Marshaller<NotificationBean>() {
      private NotificationBean[] EMPTY_ARRAY = new NotificationBean[0];
      public NotificationBean[] getEmptyArray() {
        return EMPTY_ARRAY;
      }
      
      // Reads uuid, type, date, title, message and exception. The date is stored by reflection,
      // the enum is decoded inline, and the exception goes through the SrampUiException
      // marshaller.
      public NotificationBean demarshall(EJValue value, MarshallingSession session) {
        EJObject obj = value.isObject();
        if (obj == null) return null;
        
        String objectId = obj.get("^ObjectID").isString().stringValue();
        if (session.hasObject(objectId)) {
          return session.getObject(NotificationBean.class, objectId);
        }
        NotificationBean entity = new NotificationBean();
        session.recordObject(objectId, entity);

        if (obj.containsKey("uuid") && !obj.get("uuid").isNull()) {
          entity.setUuid(stringMarshaller.demarshall(obj.get("uuid"), session));
        }
        if (obj.containsKey("type") && !obj.get("type").isNull()) {
          // Two encodings are accepted: an object carrying "^EnumStringValue", or a bare string.
          // Any other JSON kind leaves the type null, and a name that is not a constant makes
          // Enum.valueOf throw IllegalArgumentException.
          entity.setType(
          (obj.get("type").isObject() != null) ? Enum.valueOf(org.elsalio.sramp.ui.client.shared.beans.NotificationType.class, 
            obj.get("type").isObject().get("^EnumStringValue").isString().stringValue()) :
          (obj.get("type").isString() != null) ? Enum.valueOf(org.elsalio.sramp.ui.client.shared.beans.NotificationType.class, 
            obj.get("type").isString().stringValue()) : 
          null
          );
        }
        if (obj.containsKey("date") && !obj.get("date").isNull()) {
          // The date is set through the private field; the other NotificationBean fields use
          // setters.
          setDate(entity, dateMarshaller.demarshall(obj.get("date"), session));
        }
        if (obj.containsKey("title") && !obj.get("title").isNull()) {
          entity.setTitle(stringMarshaller.demarshall(obj.get("title"), session));
        }
        if (obj.containsKey("message") && !obj.get("message").isNull()) {
          entity.setMessage(stringMarshaller.demarshall(obj.get("message"), session));
        }
        if (obj.containsKey("exception") && !obj.get("exception").isNull()) {
          // The nested object is decoded by srampUiExceptionMarshaller directly, not chosen by its
          // ^EncodedType, so it is always built as a SrampUiException.
          entity.setException(srampUiExceptionMarshaller.demarshall(obj.get("exception"), session));
        }
        return entity;     
      }
  
      // Writes uuid, type, date, title, message and exception. The enum text is built inline, and
      // the other values come from the shared marshallers.
      public String marshall(NotificationBean bean, MarshallingSession session) {
        if (bean == null) return "null";

        boolean registered = session.hasObject(bean);
        // 6 fields need 2 + 3×6 + 1 = 21 of the 42 slots.
        StringBuilder [] segments = new StringBuilder[registered ? 3 : 42];
        int segIdx = 0;
        
        segments[segIdx] = new StringBuilder(85);
        segments[segIdx++].append("{\"^EncodedType\":\"org.elsalio.sramp.ui.client.shared.beans.NotificationBean\",\"^ObjectID\"");
        segments[segIdx] = new StringBuilder(100);
        segments[segIdx++].append(":\"").append(session.getObject(bean)).append("\"");
        if (registered) {
          segments[segIdx++] = new StringBuilder("}");
          return  concat(segments);
        }
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(10);
        segments[segIdx++].append("\"uuid\":");
        String uuid = stringMarshaller.marshall(bean.getUuid(), session);
        segments[segIdx++] = new StringBuilder(uuid);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(10);
        segments[segIdx++].append("\"type\":");
        // The enum is encoded inline instead of through notificationTypeMarshaller. The text must
        // match the form that marshaller produces so both read paths accept it.
        String type = (bean.getType() != null) ? ("{\"^EncodedType\":\"org.elsalio.sramp.ui.client.shared.beans.NotificationType\",\"^EnumStringValue\":\"" + bean.getType().name() + "\"}") : "null";
        segments[segIdx++] = new StringBuilder(type);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(8);
        segments[segIdx++].append("\"date\":");
        String date = dateMarshaller.marshall(bean.getDate(), session);
        segments[segIdx++] = new StringBuilder(date);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(9);
        segments[segIdx++].append("\"title\":");
        String title = stringMarshaller.marshall(bean.getTitle(), session);
        segments[segIdx++] = new StringBuilder(title);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(11);
        segments[segIdx++].append("\"message\":");
        String message = stringMarshaller.marshall(bean.getMessage(), session);
        segments[segIdx++] = new StringBuilder(message);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(13);
        segments[segIdx++].append("\"exception\":");
        // Written by srampUiExceptionMarshaller, the same marshaller the read path uses for the
        // exception key.
        String exception = srampUiExceptionMarshaller.marshall(bean.getException(), session);
        segments[segIdx++] = new StringBuilder(exception);
        // The closing brace lands in slot 20, the 21st of 42.
        segments[segIdx++] = new StringBuilder("}");
        
        return concat(segments);
      }
    };
    marshallers.put("org.elsalio.sramp.ui.client.shared.beans.NotificationBean", notificationBeanMarshaller);
    // Marshaller for OntologyBean. The class tree and both indexes share OntologyClassBean
    // instances through ObjectIDs.
    ontologyBeanMarshaller = new Marshaller<OntologyBean>() {
      private OntologyBean[] EMPTY_ARRAY = new OntologyBean[0];
      public OntologyBean[] getEmptyArray() {
        return EMPTY_ARRAY;
      }
      
      // Reads lastModifiedBy, the class tree, the two index maps and then eight summary
      // properties. The tree and both indexes go into private fields by reflection.
      public OntologyBean demarshall(EJValue value, MarshallingSession session) {
        EJObject obj = value.isObject();
        if (obj == null) return null;
        
        String objectId = obj.get("^ObjectID").isString().stringValue();
        if (session.hasObject(objectId)) {
          return session.getObject(OntologyBean.class, objectId);
        }
        OntologyBean entity = new OntologyBean();
        // Recorded before the class tree is read, so any nested value naming this ObjectID
        // resolves to this bean.
        session.recordObject(objectId, entity);

        if (obj.containsKey("lastModifiedBy") && !obj.get("lastModifiedBy").isNull()) {
          entity.setLastModifiedBy(stringMarshaller.demarshall(obj.get("lastModifiedBy"), session));
        }
        if (obj.containsKey("rootClasses") && !obj.get("rootClasses").isNull()) {
          // rootClasses elements are assumed to be OntologyClassBean.
          session.setAssumedElementType("org.elsalio.sramp.ui.client.shared.beans.OntologyClassBean");
          // rootClasses is stored directly into the field.
          setRootClasses(entity, listMarshaller.demarshall(obj.get("rootClasses"), session));
        }
        if (obj.containsKey("classIndexByUri") && !obj.get("classIndexByUri").isNull()) {
          session.setAssumedMapKeyType("java.lang.String");
          // Both index maps assume String keys and OntologyClassBean values. The reset after each
          // keeps the hint from leaking into the next field.
          session.setAssumedMapValueType("org.elsalio.sramp.ui.client.shared.beans.OntologyClassBean");
          // The URI-keyed index goes straight into the private field through setClassIndexByUri.
          setClassIndexByUri(entity, mapMarshaller.demarshall(obj.get("classIndexByUri"), session));
          session.resetAssumedTypes();
        }
        if (obj.containsKey("classIndexById") && !obj.get("classIndexById").isNull()) {
          session.setAssumedMapKeyType("java.lang.String");
          session.setAssumedMapValueType("org.elsalio.sramp.ui.client.shared.beans.OntologyClassBean");
          // The same hints and reset as the URI index, applied to the id-keyed index.
          setClassIndexById(entity, mapMarshaller.demarshall(obj.get("classIndexById"), session));
          session.resetAssumedTypes();
        }
        if (obj.containsKey("uuid") && !obj.get("uuid").isNull()) {
          entity.setUuid(stringMarshaller.demarshall(obj.get("uuid"), session));
        }
        if (obj.containsKey("id") && !obj.get("id").isNull()) {
          entity.setId(stringMarshaller.demarshall(obj.get("id"), session));
        }
        if (obj.containsKey("base") && !obj.get("base").isNull()) {
          entity.setBase(stringMarshaller.demarshall(obj.get("base"), session));
        }
        if (obj.containsKey("label") && !obj.get("label").isNull()) {
          entity.setLabel(stringMarshaller.demarshall(obj.get("label"), session));
        }
        if (obj.containsKey("comment") && !obj.get("comment").isNull()) {
          entity.setComment(stringMarshaller.demarshall(obj.get("comment"), session));
        }
        if (obj.containsKey("createdBy") && !obj.get("createdBy").isNull()) {
          entity.setCreatedBy(stringMarshaller.demarshall(obj.get("createdBy"), session));
        }
        if (obj.containsKey("createdOn") && !obj.get("createdOn").isNull()) {
          entity.setCreatedOn(dateMarshaller.demarshall(obj.get("createdOn"), session));
        }
        if (obj.containsKey("lastModifiedOn") && !obj.get("lastModifiedOn").isNull()) {
          entity.setLastModifiedOn(dateMarshaller.demarshall(obj.get("lastModifiedOn"), session));
        }
        return entity;     
      }
  
      // Writes twelve properties: lastModifiedBy, rootClasses, the two indexes, then uuid, id,
      // base, label, comment, createdBy, createdOn and lastModifiedOn.
      public String marshall(OntologyBean bean, MarshallingSession session) {
        if (bean == null) return "null";

        boolean registered = session.hasObject(bean);
        // 11 fields need 2 + 3×11 + 1 = 36 of the 58 slots.
        StringBuilder [] segments = new StringBuilder[registered ? 3 : 58];
        int segIdx = 0;
        
        segments[segIdx] = new StringBuilder(75);
        segments[segIdx++].append("{\"^EncodedType\":\"org.elsalio.sramp.ui.client.shared.beans.OntologyBean\",\"^ObjectID\"");
        segments[segIdx] = new StringBuilder(100);
        segments[segIdx++].append(":\"").append(session.getObject(bean)).append("\"");
        if (registered) {
          segments[segIdx++] = new StringBuilder("}");
          return  concat(segments);
        }
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(17);
        segments[segIdx++].append("\"lastModifiedBy\":");
        String lastModifiedBy = stringMarshaller.marshall(bean.getLastModifiedBy(), session);
        segments[segIdx++] = new StringBuilder(lastModifiedBy);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(14);
        segments[segIdx++].append("\"rootClasses\":");
        // rootClasses is written before the two index maps. Classes reached through the tree are
        // the ones written in full, and a class the session already holds shows up in the indexes
        // only as an ObjectID reference.
        String rootClasses = listMarshaller.marshall(bean.getRootClasses(), session);
        segments[segIdx++] = new StringBuilder(rootClasses);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(19);
        segments[segIdx++].append("\"classIndexByUri\":");
        String classIndexByUri = mapMarshaller.marshall(getClassIndexByUri(bean), session);
        segments[segIdx++] = new StringBuilder(classIndexByUri);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(19);
        segments[segIdx++].append("\"classIndexById\":");
        String classIndexById = mapMarshaller.marshall(getClassIndexById(bean), session);
        segments[segIdx++] = new StringBuilder(classIndexById);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(10);
        segments[segIdx++].append("\"uuid\":");
        String uuid = stringMarshaller.marshall(bean.getUuid(), session);
        segments[segIdx++] = new StringBuilder(uuid);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(8);
        segments[segIdx++].append("\"id\":");
        String id = stringMarshaller.marshall(bean.getId(), session);
        segments[segIdx++] = new StringBuilder(id);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(10);
        segments[segIdx++].append("\"base\":");
        String base = stringMarshaller.marshall(bean.getBase(), session);
        segments[segIdx++] = new StringBuilder(base);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(11);
        segments[segIdx++].append("\"label\":");
        String label = stringMarshaller.marshall(bean.getLabel(), session);
        segments[segIdx++] = new StringBuilder(label);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(12);
        segments[segIdx++].append("\"comment\":");
        String comment = stringMarshaller.marshall(bean.getComment(), session);
        segments[segIdx++] = new StringBuilder(comment);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(14);
        segments[segIdx++].append("\"createdBy\":");
        String createdBy = stringMarshaller.marshall(bean.getCreatedBy(), session);
        segments[segIdx++] = new StringBuilder(createdBy);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(14);
        segments[segIdx++].append("\"createdOn\":");
        String createdOn = dateMarshaller.marshall(bean.getCreatedOn(), session);
        segments[segIdx++] = new StringBuilder(createdOn);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(18);
        segments[segIdx++].append("\"lastModifiedOn\":");
        String lastModifiedOn = dateMarshaller.marshall(bean.getLastModifiedOn(), session);
        segments[segIdx++] = new StringBuilder(lastModifiedOn);
        // With twelve properties in slots 2 to 37, the closing brace lands in slot 38, the 39th of
        // 58.
        segments[segIdx++] = new StringBuilder("}");
        
        return concat(segments);
      }
    };
    marshallers.put("org.elsalio.sramp.ui.client.shared.beans.OntologyBean", ontologyBeanMarshaller);
    // Marshaller for ArtifactFilterBean: dates, an enum origin, and two maps.
    artifactFilterBeanMarshaller = new Marshaller<ArtifactFilterBean>() {
      private ArtifactFilterBean[] EMPTY_ARRAY = new ArtifactFilterBean[0];
      public ArtifactFilterBean[] getEmptyArray() {
        return EMPTY_ARRAY;
      }
      
      // Reads ten keys: three strings, four date bounds, the origin enum decoded inline, and two
      // maps, each with its own type hints.
      public ArtifactFilterBean demarshall(EJValue value, MarshallingSession session) {
        EJObject obj = value.isObject();
        if (obj == null) return null;
        
        String objectId = obj.get("^ObjectID").isString().stringValue();
        if (session.hasObject(objectId)) {
          return session.getObject(ArtifactFilterBean.class, objectId);
        }
        ArtifactFilterBean entity = new ArtifactFilterBean();
        session.recordObject(objectId, entity);

        if (obj.containsKey("artifactType") && !obj.get("artifactType").isNull()) {
          entity.setArtifactType(stringMarshaller.demarshall(obj.get("artifactType"), session));
        }
        if (obj.containsKey("dateCreatedFrom") && !obj.get("dateCreatedFrom").isNull()) {
          // The four date bounds are each optional and are read through dateMarshaller.
          entity.setDateCreatedFrom(dateMarshaller.demarshall(obj.get("dateCreatedFrom"), session));
        }
        if (obj.containsKey("dateCreatedTo") && !obj.get("dateCreatedTo").isNull()) {
          entity.setDateCreatedTo(dateMarshaller.demarshall(obj.get("dateCreatedTo"), session));
        }
        if (obj.containsKey("dateModifiedFrom") && !obj.get("dateModifiedFrom").isNull()) {
          entity.setDateModifiedFrom(dateMarshaller.demarshall(obj.get("dateModifiedFrom"), session));
        }
        if (obj.containsKey("dateModifiedTo") && !obj.get("dateModifiedTo").isNull()) {
          entity.setDateModifiedTo(dateMarshaller.demarshall(obj.get("dateModifiedTo"), session));
        }
        if (obj.containsKey("createdBy") && !obj.get("createdBy").isNull()) {
          entity.setCreatedBy(stringMarshaller.demarshall(obj.get("createdBy"), session));
        }
        if (obj.containsKey("lastModifiedBy") && !obj.get("lastModifiedBy").isNull()) {
          entity.setLastModifiedBy(stringMarshaller.demarshall(obj.get("lastModifiedBy"), session));
        }
        if (obj.containsKey("origin") && !obj.get("origin").isNull()) {
          // Same two accepted forms as the other enum fields: a wrapped "^EnumStringValue" object
          // or a bare string. An unknown constant name throws IllegalArgumentException.
          entity.setOrigin(
          (obj.get("origin").isObject() != null) ? Enum.valueOf(org.elsalio.sramp.ui.client.shared.beans.ArtifactOriginEnum.class, 
            obj.get("origin").isObject().get("^EnumStringValue").isString().stringValue()) :
          (obj.get("origin").isString() != null) ? Enum.valueOf(org.elsalio.sramp.ui.client.shared.beans.ArtifactOriginEnum.class, 
            obj.get("origin").isString().stringValue()) : 
          null
          );
        }
        if (obj.containsKey("classifiers") && !obj.get("classifiers").isNull()) {
          session.setAssumedMapKeyType("java.lang.String");
          // Classifier values are assumed to be Sets keyed by String. customProperties below
          // switches the value hint to String.
          session.setAssumedMapValueType("java.util.Set");
          entity.setClassifiers(mapMarshaller.demarshall(obj.get("classifiers"), session));
          session.resetAssumedTypes();
        }
        if (obj.containsKey("customProperties") && !obj.get("customProperties").isNull()) {
          session.setAssumedMapKeyType("java.lang.String");
          session.setAssumedMapValueType("java.lang.String");
          entity.setCustomProperties(mapMarshaller.demarshall(obj.get("customProperties"), session));
          session.resetAssumedTypes();
        }
        return entity;     
      }
  
      // Writes artifactType, the four date bounds, createdBy, lastModifiedBy, origin, classifiers
      // and customProperties in that order.
      public String marshall(ArtifactFilterBean bean, MarshallingSession session) {
        if (bean == null) return "null";

        boolean registered = session.hasObject(bean);
        // 10 fields need 2 + 3×10 + 1 = 33 of the 62 slots.
        StringBuilder [] segments = new StringBuilder[registered ? 3 : 62];
        int segIdx = 0;
        
        segments[segIdx] = new StringBuilder(85);
        segments[segIdx++].append("{\"^EncodedType\":\"org.elsalio.sramp.ui.client.shared.beans.ArtifactFilterBean\",\"^ObjectID\"");
        segments[segIdx] = new StringBuilder(100);
        segments[segIdx++].append(":\"").append(session.getObject(bean)).append("\"");
        if (registered) {
          segments[segIdx++] = new StringBuilder("}");
          return  concat(segments);
        }
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(16);
        segments[segIdx++].append("\"artifactType\":");
        String artifactType = stringMarshaller.marshall(bean.getArtifactType(), session);
        segments[segIdx++] = new StringBuilder(artifactType);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(20);
        segments[segIdx++].append("\"dateCreatedFrom\":");
        String dateCreatedFrom = dateMarshaller.marshall(bean.getDateCreatedFrom(), session);
        segments[segIdx++] = new StringBuilder(dateCreatedFrom);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(18);
        segments[segIdx++].append("\"dateCreatedTo\":");
        String dateCreatedTo = dateMarshaller.marshall(bean.getDateCreatedTo(), session);
        segments[segIdx++] = new StringBuilder(dateCreatedTo);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(22);
        segments[segIdx++].append("\"dateModifiedFrom\":");
        String dateModifiedFrom = dateMarshaller.marshall(bean.getDateModifiedFrom(), session);
        segments[segIdx++] = new StringBuilder(dateModifiedFrom);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(20);
        segments[segIdx++].append("\"dateModifiedTo\":");
        String dateModifiedTo = dateMarshaller.marshall(bean.getDateModifiedTo(), session);
        segments[segIdx++] = new StringBuilder(dateModifiedTo);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(12);
        segments[segIdx++].append("\"createdBy\":");
        String createdBy = stringMarshaller.marshall(bean.getCreatedBy(), session);
        segments[segIdx++] = new StringBuilder(createdBy);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(19);
        segments[segIdx++].append("\"lastModifiedBy\":");
        String lastModifiedBy = stringMarshaller.marshall(bean.getLastModifiedBy(), session);
        segments[segIdx++] = new StringBuilder(lastModifiedBy);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(10);
        segments[segIdx++].append("\"origin\":");
        // Written inline in the same wrapped form that artifactOriginEnumMarshaller produces,
        // using name(), not toString().
        String origin = (bean.getOrigin() != null) ? ("{\"^EncodedType\":\"org.elsalio.sramp.ui.client.shared.beans.ArtifactOriginEnum\",\"^EnumStringValue\":\"" + bean.getOrigin().name() + "\"}") : "null";
        segments[segIdx++] = new StringBuilder(origin);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(14);
        segments[segIdx++].append("\"classifiers\":");
        // classifiers and customProperties are both written by mapMarshaller without hints. The
        // Set and String value hints matter only when reading.
        String classifiers = mapMarshaller.marshall(bean.getClassifiers(), session);
        segments[segIdx++] = new StringBuilder(classifiers);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(20);
        segments[segIdx++].append("\"customProperties\":");
        String customProperties = mapMarshaller.marshall(bean.getCustomProperties(), session);
        segments[segIdx++] = new StringBuilder(customProperties);
        // The closing brace lands in slot 32, the 33rd of 62.
        segments[segIdx++] = new StringBuilder("}");
        
        return concat(segments);
      }
    };
    marshallers.put("org.elsalio.sramp.ui.client.shared.beans.ArtifactFilterBean", artifactFilterBeanMarshaller);
    // Marshaller for OntologyClassBean. It refers to itself for the parent and through the list
    // for children.
    ontologyClassBeanMarshaller = new Marshaller<OntologyClassBean>() {
      private OntologyClassBean[] EMPTY_ARRAY = new OntologyClassBean[0];
      public OntologyClassBean[] getEmptyArray() {
        return EMPTY_ARRAY;
      }
      
      // Reads id, label, comment and uri, then the parent and children, which may point back to
      // classes already recorded in this session.
      public OntologyClassBean demarshall(EJValue value, MarshallingSession session) {
        EJObject obj = value.isObject();
        if (obj == null) return null;
        
        String objectId = obj.get("^ObjectID").isString().stringValue();
        if (session.hasObject(objectId)) {
          return session.getObject(OntologyClassBean.class, objectId);
        }
        OntologyClassBean entity = new OntologyClassBean();
        // Recorded before parent and children are read, so a child whose parent entry carries this
        // ObjectID gets this very instance.
        session.recordObject(objectId, entity);

        if (obj.containsKey("id") && !obj.get("id").isNull()) {
          entity.setId(stringMarshaller.demarshall(obj.get("id"), session));
        }
        if (obj.containsKey("label") && !obj.get("label").isNull()) {
          entity.setLabel(stringMarshaller.demarshall(obj.get("label"), session));
        }
        if (obj.containsKey("comment") && !obj.get("comment").isNull()) {
          entity.setComment(stringMarshaller.demarshall(obj.get("comment"), session));
        }
        if (obj.containsKey("uri") && !obj.get("uri").isNull()) {
          entity.setUri(stringMarshaller.demarshall(obj.get("uri"), session));
        }
        if (obj.containsKey("parent") && !obj.get("parent").isNull()) {
          // Recursion into the same marshaller. A parent that is already recorded in the session
          // is returned by ObjectID, so parent/child cycles resolve to shared instances instead of
          // looping.
          entity.setParent(ontologyClassBeanMarshaller.demarshall(obj.get("parent"), session));
        }
        if (obj.containsKey("children") && !obj.get("children").isNull()) {
          // children elements are assumed to be OntologyClassBean, the same type as this
          // marshaller.
          session.setAssumedElementType("org.elsalio.sramp.ui.client.shared.beans.OntologyClassBean");
          // The hint set just above tells listMarshaller that the children are OntologyClassBean
          // elements.
          entity.setChildren(listMarshaller.demarshall(obj.get("children"), session));
        }
        return entity;     
      }
  
      // Writes id, label, comment, uri, parent and children. The parent recursion and the child
      // list can revisit classes, which the registered check turns into short references.
      public String marshall(OntologyClassBean bean, MarshallingSession session) {
        if (bean == null) return "null";

        boolean registered = session.hasObject(bean);
        // 6 fields need 2 + 3×6 + 1 = 21 of the 42 slots.
        StringBuilder [] segments = new StringBuilder[registered ? 3 : 42];
        int segIdx = 0;
        
        segments[segIdx] = new StringBuilder(78);
        segments[segIdx++].append("{\"^EncodedType\":\"org.elsalio.sramp.ui.client.shared.beans.OntologyClassBean\",\"^ObjectID\"");
        segments[segIdx] = new StringBuilder(100);
        segments[segIdx++].append(":\"").append(session.getObject(bean)).append("\"");
        if (registered) {
          segments[segIdx++] = new StringBuilder("}");
          return  concat(segments);
        }
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(8);
        segments[segIdx++].append("\"id\":");
        String id = stringMarshaller.marshall(bean.getId(), session);
        segments[segIdx++] = new StringBuilder(id);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(11);
        segments[segIdx++].append("\"label\":");
        String label = stringMarshaller.marshall(bean.getLabel(), session);
        segments[segIdx++] = new StringBuilder(label);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(12);
        segments[segIdx++].append("\"comment\":");
        String comment = stringMarshaller.marshall(bean.getComment(), session);
        segments[segIdx++] = new StringBuilder(comment);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(8);
        segments[segIdx++].append("\"uri\":");
        String uri = stringMarshaller.marshall(bean.getUri(), session);
        segments[segIdx++] = new StringBuilder(uri);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(10);
        segments[segIdx++].append("\"parent\":");
        // The parent goes through this same marshaller. A parent the session already holds is
        // written only as a type plus ObjectID reference.
        String parent = ontologyClassBeanMarshaller.marshall(bean.getParent(), session);
        segments[segIdx++] = new StringBuilder(parent);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(12);
        segments[segIdx++].append("\"children\":");
        String children = listMarshaller.marshall(bean.getChildren(), session);
        segments[segIdx++] = new StringBuilder(children);
        // The closing brace lands in slot 20, the 21st of 42.
        segments[segIdx++] = new StringBuilder("}");
        
        return concat(segments);
      }
    };
    marshallers.put("org.elsalio.sramp.ui.client.shared.beans.OntologyClassBean", ontologyClassBeanMarshaller);
    // Marshaller for ArtifactBean, the ArtifactSummaryBean properties plus its own.
    artifactBeanMarshaller = new Marshaller<ArtifactBean>() {
      private ArtifactBean[] EMPTY_ARRAY = new ArtifactBean[0];
      public ArtifactBean[] getEmptyArray() {
        return EMPTY_ARRAY;
      }
      
      // Reads ArtifactBean's own keys first, then the ones it shares with ArtifactSummaryBean,
      // each through its setter.
      public ArtifactBean demarshall(EJValue value, MarshallingSession session) {
        EJObject obj = value.isObject();
        if (obj == null) return null;
        
        String objectId = obj.get("^ObjectID").isString().stringValue();
        if (session.hasObject(objectId)) {
          return session.getObject(ArtifactBean.class, objectId);
        }
        ArtifactBean entity = new ArtifactBean();
        session.recordObject(objectId, entity);

        if (obj.containsKey("updatedBy") && !obj.get("updatedBy").isNull()) {
          entity.setUpdatedBy(stringMarshaller.demarshall(obj.get("updatedBy"), session));
        }
        if (obj.containsKey("version") && !obj.get("version").isNull()) {
          entity.setVersion(stringMarshaller.demarshall(obj.get("version"), session));
        }
        if (obj.containsKey("classifiedBy") && !obj.get("classifiedBy").isNull()) {
          // classifiedBy elements are assumed to be Strings.
          session.setAssumedElementType("java.lang.String");
          // classifiedBy is read as a list under the String element hint set just above.
          entity.setClassifiedBy(listMarshaller.demarshall(obj.get("classifiedBy"), session));
        }
        if (obj.containsKey("numRelationships") && !obj.get("numRelationships").isNull()) {
          // numRelationships is an Integer and contentSize a Long, matching the marshallers used
          // when writing.
          entity.setNumRelationships(integerMarshaller.demarshall(obj.get("numRelationships"), session));
        }
        if (obj.containsKey("contentSize") && !obj.get("contentSize").isNull()) {
          entity.setContentSize(longMarshaller.demarshall(obj.get("contentSize"), session));
        }
        if (obj.containsKey("contentType") && !obj.get("contentType").isNull()) {
          entity.setContentType(stringMarshaller.demarshall(obj.get("contentType"), session));
        }
        if (obj.containsKey("textDocument") && !obj.get("textDocument").isNull()) {
          entity.setTextDocument(booleanMarshaller.demarshall(obj.get("textDocument"), session));
        }
        if (obj.containsKey("repositoryLink") && !obj.get("repositoryLink").isNull()) {
          entity.setRepositoryLink(stringMarshaller.demarshall(obj.get("repositoryLink"), session));
        }
        if (obj.containsKey("repositoryMediaLink") && !obj.get("repositoryMediaLink").isNull()) {
          entity.setRepositoryMediaLink(stringMarshaller.demarshall(obj.get("repositoryMediaLink"), session));
        }
        if (obj.containsKey("model") && !obj.get("model").isNull()) {
          entity.setModel(stringMarshaller.demarshall(obj.get("model"), session));
        }
        if (obj.containsKey("type") && !obj.get("type").isNull()) {
          entity.setType(stringMarshaller.demarshall(obj.get("type"), session));
        }
        if (obj.containsKey("rawType") && !obj.get("rawType").isNull()) {
          entity.setRawType(stringMarshaller.demarshall(obj.get("rawType"), session));
        }
        if (obj.containsKey("uuid") && !obj.get("uuid").isNull()) {
          entity.setUuid(stringMarshaller.demarshall(obj.get("uuid"), session));
        }
        if (obj.containsKey("name") && !obj.get("name").isNull()) {
          entity.setName(stringMarshaller.demarshall(obj.get("name"), session));
        }
        if (obj.containsKey("description") && !obj.get("description").isNull()) {
          entity.setDescription(stringMarshaller.demarshall(obj.get("description"), session));
        }
        if (obj.containsKey("createdBy") && !obj.get("createdBy").isNull()) {
          entity.setCreatedBy(stringMarshaller.demarshall(obj.get("createdBy"), session));
        }
        if (obj.containsKey("createdOn") && !obj.get("createdOn").isNull()) {
          entity.setCreatedOn(dateMarshaller.demarshall(obj.get("createdOn"), session));
        }
        if (obj.containsKey("updatedOn") && !obj.get("updatedOn").isNull()) {
          entity.setUpdatedOn(dateMarshaller.demarshall(obj.get("updatedOn"), session));
        }
        if (obj.containsKey("properties") && !obj.get("properties").isNull()) {
          session.setAssumedMapKeyType("java.lang.String");
          session.setAssumedMapValueType("java.lang.String");
          // The properties map uses the same String/String hints and reset as in
          // ArtifactSummaryBean.
          entity.setProperties(mapMarshaller.demarshall(obj.get("properties"), session));
          session.resetAssumedTypes();
        }
        if (obj.containsKey("derived") && !obj.get("derived").isNull()) {
          entity.setDerived(booleanMarshaller.demarshall(obj.get("derived"), session));
        }
        return entity;     
      }
  
      // Writes twenty properties: the nine ArtifactBean ones from updatedBy to
      // repositoryMediaLink, then the eleven shared with ArtifactSummaryBean in the order that
      // marshaller uses.
      public String marshall(ArtifactBean bean, MarshallingSession session) {
        if (bean == null) return "null";

        boolean registered = session.hasObject(bean);
        // 20 fields need 2 + 3×20 + 1 = 63 of the 74 slots.
        StringBuilder [] segments = new StringBuilder[registered ? 3 : 74];
        int segIdx = 0;
        
        segments[segIdx] = new StringBuilder(70);
        segments[segIdx++].append("{\"^EncodedType\":\"org.elsalio.sramp.ui.client.shared.beans.ArtifactBean\",\"^ObjectID\"");
        segments[segIdx] = new StringBuilder(100);
        segments[segIdx++].append(":\"").append(session.getObject(bean)).append("\"");
        if (registered) {
          segments[segIdx++] = new StringBuilder("}");
          return  concat(segments);
        }
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(13);
        segments[segIdx++].append("\"updatedBy\":");
        String updatedBy = stringMarshaller.marshall(bean.getUpdatedBy(), session);
        segments[segIdx++] = new StringBuilder(updatedBy);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(11);
        segments[segIdx++].append("\"version\":");
        String version = stringMarshaller.marshall(bean.getVersion(), session);
        segments[segIdx++] = new StringBuilder(version);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(15);
        segments[segIdx++].append("\"classifiedBy\":");
        String classifiedBy = listMarshaller.marshall(bean.getClassifiedBy(), session);
        segments[segIdx++] = new StringBuilder(classifiedBy);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(20);
        segments[segIdx++].append("\"numRelationships\":");
        String numRelationships = integerMarshaller.marshall(bean.getNumRelationships(), session);
        segments[segIdx++] = new StringBuilder(numRelationships);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(15);
        segments[segIdx++].append("\"contentSize\":");
        String contentSize = longMarshaller.marshall(bean.getContentSize(), session);
        segments[segIdx++] = new StringBuilder(contentSize);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(16);
        segments[segIdx++].append("\"contentType\":");
        String contentType = stringMarshaller.marshall(bean.getContentType(), session);
        segments[segIdx++] = new StringBuilder(contentType);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(17);
        segments[segIdx++].append("\"textDocument\":");
        // textDocument is read from the field, not from a getter.
        String textDocument = booleanMarshaller.marshall(getTextDocument(bean), session);
        segments[segIdx++] = new StringBuilder(textDocument);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(18);
        segments[segIdx++].append("\"repositoryLink\":");
        String repositoryLink = stringMarshaller.marshall(bean.getRepositoryLink(), session);
        segments[segIdx++] = new StringBuilder(repositoryLink);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(23);
        segments[segIdx++].append("\"repositoryMediaLink\":");
        String repositoryMediaLink = stringMarshaller.marshall(bean.getRepositoryMediaLink(), session);
        segments[segIdx++] = new StringBuilder(repositoryMediaLink);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(10);
        segments[segIdx++].append("\"model\":");
        String model = stringMarshaller.marshall(bean.getModel(), session);
        segments[segIdx++] = new StringBuilder(model);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(8);
        segments[segIdx++].append("\"type\":");
        String type = stringMarshaller.marshall(bean.getType(), session);
        segments[segIdx++] = new StringBuilder(type);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(11);
        segments[segIdx++].append("\"rawType\":");
        String rawType = stringMarshaller.marshall(bean.getRawType(), session);
        segments[segIdx++] = new StringBuilder(rawType);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(8);
        segments[segIdx++].append("\"uuid\":");
        String uuid = stringMarshaller.marshall(bean.getUuid(), session);
        segments[segIdx++] = new StringBuilder(uuid);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(8);
        segments[segIdx++].append("\"name\":");
        String name = stringMarshaller.marshall(bean.getName(), session);
        segments[segIdx++] = new StringBuilder(name);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(15);
        segments[segIdx++].append("\"description\":");
        String description = stringMarshaller.marshall(bean.getDescription(), session);
        segments[segIdx++] = new StringBuilder(description);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(12);
        segments[segIdx++].append("\"createdBy\":");
        String createdBy = stringMarshaller.marshall(bean.getCreatedBy(), session);
        segments[segIdx++] = new StringBuilder(createdBy);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(12);
        segments[segIdx++].append("\"createdOn\":");
        String createdOn = dateMarshaller.marshall(bean.getCreatedOn(), session);
        segments[segIdx++] = new StringBuilder(createdOn);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(12);
        segments[segIdx++].append("\"updatedOn\":");
        String updatedOn = dateMarshaller.marshall(bean.getUpdatedOn(), session);
        segments[segIdx++] = new StringBuilder(updatedOn);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(14);
        segments[segIdx++].append("\"properties\":");
        String properties = mapMarshaller.marshall(bean.getProperties(), session);
        segments[segIdx++] = new StringBuilder(properties);
        segments[segIdx++] = new StringBuilder(",");
        segments[segIdx] = new StringBuilder(11);
        segments[segIdx++].append("\"derived\":");
        // getDerived takes an ArtifactSummaryBean, so this call compiles only while ArtifactBean
        // is a subclass of it. The value comes from the private field, not from a getter.
        String derived = booleanMarshaller.marshall(getDerived(bean), session);
        segments[segIdx++] = new StringBuilder(derived);
        // The closing brace lands in slot 62, the 63rd of 74.
        segments[segIdx++] = new StringBuilder("}");
        
        return concat(segments);
      }
    };
    marshallers.put("org.elsalio.sramp.ui.client.shared.beans.ArtifactBean", artifactBeanMarshaller);
    // An enum marshaller. It writes no ObjectID and makes no session lookup, carrying the constant
    // by name only.
    notificationTypeMarshaller = new Marshaller<NotificationType>() {
      private NotificationType[] EMPTY_ARRAY = new NotificationType[0];
      public NotificationType[] getEmptyArray() {
        return EMPTY_ARRAY;
      }
      
      public NotificationType demarshall(EJValue value, MarshallingSession session) {
        // isObject() decides the encoding. An object is read through its ^EnumStringValue key, and
        // anything else falls through to the string check.
        EJObject obj = value.isObject();
              // Accepts a wrapped {"^EnumStringValue": name} object or a bare string. Other JSON
              // kinds give null, and an unknown name throws IllegalArgumentException.
              return (obj != null) ? Enum.valueOf(NotificationType.class, obj.get("^EnumStringValue").isString().stringValue()) : (value.isString() != null) ? (Enum.valueOf(NotificationType.class, value.isString().stringValue())) : null;
      }
  
      public String marshall(NotificationType value, MarshallingSession session) {
        if (value == null) return "null";

        // Only the first of the two slots is filled, and concat skips the null one.
        StringBuilder [] segments = new StringBuilder[2];
        int segIdx = 0;
        
        // Output is a single wrapped object, e.g.
        // {"^EncodedType":"…NotificationType","^EnumStringValue":"NAME"}. No ObjectID is written,
        // so enum constants are never sent as references.
        String encoded = "{\"^EncodedType\":\"org.elsalio.sramp.ui.client.shared.beans.NotificationType\",\"^EnumStringValue\":\"" + value.name() + "\"}";
        segments[segIdx++] = new StringBuilder(encoded);
        
        return concat(segments);
      }
    };
    marshallers.put("org.elsalio.sramp.ui.client.shared.beans.NotificationType", notificationTypeMarshaller);
    // The same shape as the NotificationType marshaller, for ArtifactOriginEnum constants.
    artifactOriginEnumMarshaller = new Marshaller<ArtifactOriginEnum>() {
      private ArtifactOriginEnum[] EMPTY_ARRAY = new ArtifactOriginEnum[0];
      public ArtifactOriginEnum[] getEmptyArray() {
        return EMPTY_ARRAY;
      }
      
      public ArtifactOriginEnum demarshall(EJValue value, MarshallingSession session) {
        // isObject() returns null for a bare string, which sends decoding to the isString()
        // branch.
        EJObject obj = value.isObject();
              // Same decoding rule as NotificationType: a wrapped object or a bare string, and
              // null for anything else.
              return (obj != null) ? Enum.valueOf(ArtifactOriginEnum.class, obj.get("^EnumStringValue").isString().stringValue()) : (value.isString() != null) ? (Enum.valueOf(ArtifactOriginEnum.class, value.isString().stringValue())) : null;
      }
  
      public String marshall(ArtifactOriginEnum value, MarshallingSession session) {
        if (value == null) return "null";

        // Only one slot is used, and the trailing null is skipped by concat.
        StringBuilder [] segments = new StringBuilder[2];
        int segIdx = 0;
        
        // Written with name(), so a toString() override does not change the encoding, and
        // Enum.valueOf on the read side finds the constant by that same name.
        String encoded = "{\"^EncodedType\":\"org.elsalio.sramp.ui.client.shared.beans.ArtifactOriginEnum\",\"^EnumStringValue\":\"" + value.name() + "\"}";
        segments[segIdx++] = new StringBuilder(encoded);
        
        return concat(segments);
      }
    };
    marshallers.put("org.elsalio.sramp.ui.client.shared.beans.ArtifactOriginEnum", artifactOriginEnumMarshaller);
  }

  /**
   * Only encodedType is used for the lookup, and requestedType is ignored. A name that was never
   * put in the map returns null.
   */
  public Marshaller getMarshaller(String requestedType, String encodedType) {
    // An exact-match lookup. "java.util.TreeMap" returns treeMapMarshaller,
    // "java.util.Collections$EmptyList" returns listMarshaller, and a class that was never
    // registered, such as a subclass of HashMap, returns null.
    return marshallers.get(encodedType);
  }

}
