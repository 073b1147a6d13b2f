/*
 * Walks every .class file under the directory given as the first argument and parses each into an
 * ASM tree that addBridges inspects and extends. Only a class that addBridges reports as changed
 * is re-serialized and written back over the same file. addBridges appends one erased bridge per
 * matching invoke, using unboxOrCast for each argument and box for a primitive result. The only
 * state carried across files is the counter printed at the end.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

/**
 * Build step after the compile (app/pom.xml, process-classes): many classes of the app implement a
 * composable function type (`class X : @Composable () -> Unit`). The Compose compiler plugin turns
 * the type into FunctionN<..., Composer, Integer, Unit> and the override into
 * invoke(..., Composer, int), but writes no erased invoke(Object...) bridge, so Compose's call
 * through the interface fails with AbstractMethodError. This adds the bridge that Kotlin writes for
 * any other function-type class: it unboxes and casts the arguments, calls the override and returns
 * its result (`@Composable () -> WindowInsets`), or Unit.
 *
 * Usage: java ComposeBridges CLASSES_DIR
 */
public final class ComposeBridges {
    /**
     * Matched against the second-to-last parameter of each invoke to recognize the composable
     * shape.
     */
    private static final String COMPOSER = "Landroidx/compose/runtime/Composer;";

    public static void main(String[] args) throws IOException {
        int bridged = 0;
        try (Stream<Path> files = Files.walk(Path.of(args[0]))) {
            // The cast lets the stream drive a for-each loop, so the IOException from reading and
            // writing can propagate out of main, which a lambda passed to forEach could not do.
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                byte[] bytes = Files.readAllBytes(file);
                ClassNode node = new ClassNode();
                new ClassReader(bytes).accept(node, 0);
                if (addBridges(node)) {
                    // COMPUTE_MAXS fills in the stack and local sizes that the bridge leaves as
                    // zero; a straight-line bridge with no branches needs no stack map frames.
                    ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
                    node.accept(writer);
                    Files.write(file, writer.toByteArray());
                    bridged++;
                }
            }
        }
        System.out.println("ComposeBridges: " + bridged + " classes bridged");
    }

    private static boolean addBridges(ClassNode node) {
        boolean changed = false;
        // Iterates a copy because visitMethod appends to node.methods, and adding to the list
        // under iteration would throw ConcurrentModificationException.
        for (MethodNode method : List.copyOf(node.methods)) {
            Type[] params = Type.getArgumentTypes(method.desc);
            int n = params.length;
            // Example: invoke(String, Composer, int) has n = 3, so the class must list
            // kotlin/jvm/functions/Function3 among its interfaces; static methods and existing
            // bridges are skipped.
            if (!method.name.equals("invoke") || (method.access & (Opcodes.ACC_STATIC | Opcodes.ACC_BRIDGE)) != 0
                    || n < 2 || !params[n - 2].getDescriptor().equals(COMPOSER) || params[n - 1] != Type.INT_TYPE
                    || !node.interfaces.contains("kotlin/jvm/functions/Function" + n)) {
                continue;
            }
            // For n = 3 this gives three Object parameters and an Object return, the erased
            // FunctionN.invoke signature.
            String erased = "(" + "Ljava/lang/Object;".repeat(n) + ")Ljava/lang/Object;";
            // An existing bridge leaves the class unchanged, so a second run over the same
            // directory rewrites nothing.
            if (node.methods.stream().anyMatch(m -> m.name.equals("invoke") && m.desc.equals(erased))) {
                continue;
            }
            MethodVisitor bridge = node.visitMethod(
                    Opcodes.ACC_PUBLIC | Opcodes.ACC_BRIDGE | Opcodes.ACC_SYNTHETIC, "invoke", erased, null, null);
            bridge.visitCode();
            // Slot 0 holds this, and every erased parameter is a reference taking one slot, hence
            // i + 1.
            bridge.visitVarInsn(Opcodes.ALOAD, 0);
            for (int i = 0; i < n; i++) {
                bridge.visitVarInsn(Opcodes.ALOAD, i + 1);
                unboxOrCast(bridge, params[i]);
            }
            // Calls the override with its own typed descriptor on this class.
            bridge.visitMethodInsn(Opcodes.INVOKEVIRTUAL, node.name, method.name, method.desc, false);
            Type result = Type.getReturnType(method.desc);
            // A void override returns Unit.INSTANCE so the bridge still yields an Object;
            // reference and array results pass through, and primitives are boxed.
            if (result.getSort() == Type.VOID) {
                bridge.visitFieldInsn(Opcodes.GETSTATIC, "kotlin/Unit", "INSTANCE", "Lkotlin/Unit;");
            } else if (result.getSort() != Type.OBJECT && result.getSort() != Type.ARRAY) {
                box(bridge, result);
            }
            bridge.visitInsn(Opcodes.ARETURN);
            bridge.visitMaxs(0, 0);
            bridge.visitEnd();
            changed = true;
        }
        return changed;
    }

    private static void box(MethodVisitor mv, Type type) {
        String box;
        switch (type.getSort()) {
            case Type.BOOLEAN: box = "java/lang/Boolean"; break;
            case Type.CHAR: box = "java/lang/Character"; break;
            case Type.BYTE: box = "java/lang/Byte"; break;
            case Type.SHORT: box = "java/lang/Short"; break;
            case Type.INT: box = "java/lang/Integer"; break;
            case Type.FLOAT: box = "java/lang/Float"; break;
            case Type.LONG: box = "java/lang/Long"; break;
            // Only DOUBLE reaches the default, since box is called only for primitive non-void
            // results.
            default: box = "java/lang/Double"; break;
        }
        mv.visitMethodInsn(Opcodes.INVOKESTATIC, box, "valueOf", "(" + type.getDescriptor() + ")L" + box + ";", false);
    }

    private static void unboxOrCast(MethodVisitor mv, Type type) {
        String box;
        switch (type.getSort()) {
            case Type.BOOLEAN: box = "java/lang/Boolean"; break;
            case Type.CHAR: box = "java/lang/Character"; break;
            // Numeric kinds are cast to Number and converted through the primitive-named accessor.
            // For int, getClassName() is "int", which gives Number.intValue() with descriptor ()I.
            case Type.BYTE: case Type.SHORT: case Type.INT: case Type.FLOAT: case Type.LONG: case Type.DOUBLE:
                box = "java/lang/Number"; break;
            default:
                // Object and array types cast to their internal name, e.g. the Composer interface
                // for the Composer argument.
                mv.visitTypeInsn(Opcodes.CHECKCAST, type.getInternalName());
                return;
        }
        mv.visitTypeInsn(Opcodes.CHECKCAST, box);
        mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, box, type.getClassName() + "Value", "()" + type.getDescriptor(), false);
    }
}
