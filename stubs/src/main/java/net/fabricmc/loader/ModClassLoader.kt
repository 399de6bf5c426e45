// Stands in for Fabric Loader: the system class loader, which boots Mixin and starts the mods in fabric.mod.json.
package net.fabricmc.loader

import com.google.gson.JsonParser
import java.io.InputStreamReader
import net.fabricmc.api.ClientModInitializer
import org.objectweb.asm.ClassReader
import org.objectweb.asm.tree.ClassNode
import org.spongepowered.asm.launch.MixinBootstrap
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual
import org.spongepowered.asm.mixin.*
import org.spongepowered.asm.mixin.MixinEnvironment.Phase
import org.spongepowered.asm.mixin.transformer.*
import org.spongepowered.asm.service.*
import org.spongepowered.asm.util.IConsumer

private var transformer: IMixinTransformer? = null
private lateinit var phases: IConsumer<Phase>
private val properties = HashMap<IPropertyKey, Any?>()
private val delegated = Regex("(javax?|jdk|sun|com\\.sun|kotlin|org\\.(spongepowered|objectweb)|net\\.fabricmc)\\..*")

class ModClassLoader(parent: ClassLoader) : ClassLoader(parent) {
	@Synchronized
	override fun loadClass(name: String, resolve: Boolean): Class<*> {
		findLoadedClass(name)?.let { return it }
		if (name.matches(delegated)) {
			return super.loadClass(name, resolve)
		}
		if (transformer == null) {
			boot()
		}
		// A class the class path lacks may be one that Mixin generates.
		val bytes = getSystemResourceAsStream(name.replace('.', '/') + ".class")?.use { it.readAllBytes() }
		val transformed = transformer!!.transformClassBytes(name, name, bytes) ?: throw ClassNotFoundException(name)
		return defineClass(name, transformed, 0, transformed.size)
	}

	/** Mixin's service: classes and resources come from the class path. */
	class Service : MixinServiceAbstract(), IClassBytecodeProvider, IGlobalPropertyService {
		override fun getName() = "ModClassLoader"
		override fun isValid() = true
		override fun getClassProvider() = null // Mixin loads classes through it only for features the mod does not use.
		override fun getBytecodeProvider() = this
		override fun getTransformerProvider() = null
		override fun getClassTracker() = null
		override fun getAuditTrail() = null
		override fun getPlatformAgents() = listOf<String>()
		override fun getPrimaryContainer() = ContainerHandleVirtual(name)
		override fun getResourceAsStream(name: String) = getSystemResourceAsStream(name)
		override fun wire(phase: Phase, phaseConsumer: IConsumer<Phase>) { phases = phaseConsumer }
		override fun offer(internal: IMixinInternal) {
			if (internal is IMixinTransformerFactory) {
				transformer = internal.createTransformer()
			}
			super.offer(internal)
		}

		override fun getClassNode(name: String) = getClassNode(name, true, 0)
		override fun getClassNode(name: String, transform: Boolean) = getClassNode(name, transform, 0)
		override fun getClassNode(name: String, transform: Boolean, flags: Int) = ClassNode().also { ClassReader(name).accept(it, flags) }

		// Mixin resolves each name once.
		override fun resolveKey(name: String) = object : IPropertyKey {}
		override fun <T> getProperty(key: IPropertyKey) = properties[key] as T
		override fun setProperty(key: IPropertyKey, value: Any?) { properties[key] = value }
		override fun <T> getProperty(key: IPropertyKey, otherwise: T) = (properties[key] ?: otherwise) as T
		override fun getPropertyString(key: IPropertyKey, otherwise: String?) = properties[key]?.toString() ?: otherwise
	}
}

private fun boot() {
	MixinBootstrap.init()
	MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT)
	val mod = JsonParser().parse(InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"))).asJsonObject
	// Mixin configs are read here only as plain names. Fabric Loader also accepts entries that are
	// objects with a config and an environment, which asString does not read.
	mod.getAsJsonArray("mixins").forEach { Mixins.addConfiguration(it.asString) }
	phases.accept(Phase.DEFAULT)
	// Only the client entrypoints run, each given as a plain class name. Fabric Loader runs the
	// main entrypoints before them and also accepts object entries that name a language adapter.
	for (entrypoint in mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
		val type = Class.forName(entrypoint.asString, true, ClassLoader.getSystemClassLoader())
		(type.getConstructor().newInstance() as ClientModInitializer).onInitializeClient()
	}
}
