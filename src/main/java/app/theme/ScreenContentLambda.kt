/*
 * Renders one of nine screen fragments through a single two-argument callback, with switchIndex
 * choosing the branch and four untyped captured values that each branch casts to the types it
 * needs. Each call gets a composer object and, in some branches, an Int change mask. Branches 0,
 * 3, 6 and 7 test that mask and call M() instead of emitting anything when its low two bits equal
 * 2 and z() returns true. The larger branches build rows and columns inline and cache every
 * handler in composer slots, so a handler is only rebuilt when its inputs report a change. The
 * remaining branches pass their captures straight to a named screen function.
 */
package app.theme

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.t1
import androidx.compose.foundation.layout.w1_2
import androidx.compose.foundation.layout.z1_2
import androidx.compose.material3.b6_2
import androidx.compose.material3.b7_2
import androidx.compose.material3.n3_2
import androidx.compose.material3.n8_2
import androidx.compose.material3.p0_2
import androidx.compose.material3.r0_2
import androidx.compose.material3.r7_2
import androidx.compose.material3.z4_2
import androidx.compose.runtime.c1_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.q_2

import functions.NoArgAction
import functions.OneArgAction
import functions.TwoArgAction

import logging.AppLogger

import com.rendanex.R
import com.rendanex.app.MainUiState
import com.rendanex.app.PreparedProxyGroupUiState
import com.rendanex.app.SubscriptionUiState
import com.rendanex.bootstrap.ActionThunk
import com.rendanex.core.BlockAction
import com.rendanex.override.OverrideProxyNode
import com.rendanex.subscription.StartReminder
import com.rendanex.v2.ui.screen.ComposeSwitchLambda
import com.rendanex.v2.ui.screen.FieldSetterFunction
import com.rendanex.v2.ui.screen.OverrideEditorKt
import com.rendanex.v2.ui.screen.ProxyGroupState
import com.rendanex.v2.ui.screen.ProxyNodeState
import com.rendanex.v2.ui.screen.RemoveAtAction
import com.rendanex.v2.ui.screen.ScreenActionLambda
import com.rendanex.v2.ui.screen.ScreenCallbackAction
import com.rendanex.v2.ui.screen.ScreenComposables
import com.rendanex.v2.ui.screen.SingleArgForwarder
import com.rendanex.v2.ui.screen.BackupSection
import com.rendanex.v2.ui.screen.StringStateSetter
import com.rendanex.v2.ui.screen.clash.ClashScreenKt
import com.rendanex.v2.ui.vm.NinjaV2SurfState
import com.rendanex.vnet.VnetNetwork
import com.rendanex.vnet.VnetPeer
import com.rendanex.vnet.VnetSettings

import kotlin.collections.p_2

import format.NameFormatter

/**
 * The four captures have no fixed meaning of their own; only switchIndex decides how each one is
 * cast, so the creator of an instance must supply values in the order the matching branch expects.
 */
class ScreenContentLambda(
	@JvmField val capture0: Any?, @JvmField val capture1: Any?, @JvmField val capture2: Any?, @JvmField val capture3: Any?, @JvmField val switchIndex: Int
) : TwoArgAction {

	/**
	 * The fifth argument is dropped and switchIndex comes from the sixth, so callers passing an
	 * extra flag still land on the same branch.
	 */
	constructor(capture0: Any?, capture1: Any?, capture2: Any?, capture3: Any?, ignored: Int, switchIndex: Int) : this(capture0, capture1, capture2, capture3, switchIndex)

	/**
	 * Every branch casts its captures with as, so an instance built with values of the wrong types
	 * for its switchIndex throws ClassCastException on the first cast, before anything is emitted.
	 */
	override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
		val baseModifier = androidx.compose.ui.n_2.a
		// Compared by identity with the value read from I() to tell a slot that was never written
		// from one holding a stored handler.
		val emptySlot = j_2.a
		// Returned from every branch, so callers get the same unit value whichever fragment was
		// drawn.
		val unit = Unit

		// Indices 0 to 7 each have their own arm; any other value, negatives included, falls
		// through to the final arm and shows ClashScreen.
		when(switchIndex) {
			0 -> {
				val colorScheme = this.capture0 as p0_2
				val shapes = this.capture1 as b6_2
				val typography = this.capture2 as n8_2
				val content = this.capture3 as androidx.compose.runtime.internal.a_2
				val composer = composerArg as k_2
				val changed = changedArg as Int
				// Skip when nothing changed and the composer allows skipping.
				if((changed and 0x3) != 2 || !(composer as o_2).z()) {
					// Passes the four captures to n3_2.a in the order colorScheme, shapes,
					// typography, content, with both trailing ints fixed at 0.
					n3_2.a(colorScheme, shapes, typography, content, composer, 0, 0)
				} else {
					(composer as o_2).M()
				}

				return unit
			}
			1 -> {
				val string = this.capture0 as String
				val string2 = this.capture1 as String
				val string3 = this.capture2 as String
				val action = this.capture3 as NoArgAction
				val composer = composerArg as k_2
				// Unlike branch 0, this arm never reads changedArg and always forwards, using Z(1)
				// as its last argument.
				com.bumptech.glide.d_2.b(string, string2, string3, action, composer, androidx.compose.runtime.d_2.Z(1))

				return unit
			}
			2 -> {
				val modifier = this.capture0 as q_2
				val icon = this.capture1 as androidx.compose.ui.graphics.vector.f
				val title = this.capture2 as String
				val subtitle = this.capture3 as String
				val composer = composerArg as k_2
				// Forwards the modifier, icon, title and subtitle to InfoRow with no check of the
				// change mask.
				ScreenComposables.InfoRow(modifier, icon, title, subtitle, composer, androidx.compose.runtime.d_2.Z(1))

				return unit
			}
			3 -> {
				@Suppress("UNCHECKED_CAST")
				val proxyNodes = this.capture0 as androidx.compose.runtime.snapshots.o_2<ProxyNodeState>
				val proxyGroupSelections = this.capture1 as List<*>
				val subscriptionState = this.capture2 as SubscriptionUiState
				@Suppress("UNCHECKED_CAST")
				val proxyGroups = this.capture3 as androidx.compose.runtime.snapshots.o_2<ProxyGroupState>
				val composer = composerArg as k_2
				val changed = changedArg as Int
				// For example changed = 3 gives 3 and 3 = 3, which is not 2, so the editor is
				// emitted; changed = 2 gives 2, and then z() alone decides whether M() runs
				// instead.
				if((changed and 0x3) != 2 || !(composer as o_2).z()) {
					val descText = com.bumptech.glide.d_2.X(composer, R.string.v2_override_nodes_desc)
					val descSize = com.google.firebase.b_2.y(12)
					r7_2.b(descText, null, w_2.c, descSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058)
					val spacing = 8f
					// The same 8f spacing value is reused as the divider padding further down, so
					// both gaps change together.
					androidx.compose.foundation.layout.b_2.d(composer, z1_2.c(baseModifier, spacing))
					val composerImpl = composer as o_2
					// Only the empty case adds the extra hint text. Both arms call S and then
					// q(false), so the S/q pairing stays balanced whichever arm runs; the loop
					// below then does nothing and the add button still appears.
					if(proxyNodes.isEmpty()) {
						composerImpl.S(1983235140)
						r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_override_nodes_empty), null, 0L, com.google.firebase.b_2.y(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131062)
						composerImpl.q(false)
					} else {
						composerImpl.S(1966094899)
						composerImpl.q(false)
					}

					// Opens the pairing that the q(false) after the loop closes; any early return
					// added inside the loop would leave it unbalanced.
					composerImpl.S(-1044397166)
					val nodeIterator = proxyNodes.listIterator()
					var index = 0
					// index counts loop passes from 0; it is captured by the remove handler, so
					// each row deletes by position in proxyNodes.
					while(nodeIterator.hasNext()) {
						val proxyNode = nodeIterator.next()
						val nextIndex = index + 1
						if(index < 0) {
							com.google.firebase.b_2.Y()
							throw NullPointerException()
						}
						// Dividers go only before rows after the first. For three nodes at indices
						// 0, 1 and 2, the dividers appear before 1 and 2, giving two.
						if(index > 0) {
							composerImpl.S(-1963695777)
							androidx.compose.material3.e_2.i(androidx.compose.foundation.layout.b_2.t(baseModifier, 0.0f, spacing, 1), 0.0f, 0L, composer, 6, 6)
						} else {
							composerImpl.S(-762356158)
						}

						composerImpl.q(false)
						val verticalAlignment = androidx.compose.ui.b_2.k
						val rowArrangement = androidx.compose.foundation.layout.k_2.a
						val rowPolicy = t1.b(rowArrangement, verticalAlignment, composer, 48)
						val rowKeyHash = composerImpl.P
						val rowLocals = composerImpl.m()
						val rowModifier = androidx.compose.ui.a_2.c(composer, baseModifier)
						val nodeFactory = androidx.compose.ui.node.g_2.b
						// Each inline row follows a fixed order: W(), then l(nodeFactory) when O
						// is true or e0() otherwise, then U for the measure policy, the locals,
						// the key hash (y only when O is set or I() differs) and the modifier,
						// then the children, then q(true). Reordering these steps would misalign
						// the slots later reads depend on.
						composerImpl.W()
						if(composerImpl.O) {
							composerImpl.l(nodeFactory)
						} else {
							composerImpl.e0()
						}

						val setMeasurePolicy = androidx.compose.ui.node.g_2.f
						androidx.compose.runtime.d_2.U(composer, rowPolicy, setMeasurePolicy)
						val setLocals = androidx.compose.ui.node.g_2.e
						androidx.compose.runtime.d_2.U(composer, rowLocals, setLocals)
						val setKeyHash = androidx.compose.ui.node.g_2.g
						if(composerImpl.O || composerImpl.I() != rowKeyHash) {
							androidx.activity.b_2.y(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
						}

						val setModifier = androidx.compose.ui.node.g_2.d
						androidx.compose.runtime.d_2.U(composer, rowModifier, setModifier)
						// The cast assumes name holds a String; a different value type throws here
						// and aborts the whole list.
						val nodeName = proxyNode.name.value as String
						val rowScope = w1_2.a
						// Weight 1.0f with the second argument true lets the name field take the
						// row width left over after the switch and remove button.
						val nameModifier = rowScope.a(baseModifier, 1.0f, true)
						val nameChanged = composerImpl.f(proxyNode)
						var onNameChange = composerImpl.I()
						// Name, enabled and type handlers are all keyed on f(proxyNode) alone, so
						// replacing the node object at a position rebuilds all three while editing
						// its fields does not.
						if(nameChanged || onNameChange === emptySlot) {
							onNameChange = FieldSetterFunction(proxyNode, 0)
							composerImpl.b0(onNameChange)
						}

						// The field shows the current name value and writes edits back through
						// FieldSetterFunction variant 0 on the same node.
						z4_2.b(nodeName, onNameChange as OneArgAction, nameModifier, false, false, null, ScreenComposables.nodeNameLabel, null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 1572864, 12582912, 0, 8257464)
						val enabled = proxyNode.enabled.value as Boolean
						val enabledChanged = composerImpl.f(proxyNode)
						var onEnabledChange = composerImpl.I()
						if(enabledChanged || onEnabledChange === emptySlot) {
							onEnabledChange = FieldSetterFunction(proxyNode, 1)
							composerImpl.b0(onEnabledChange)
						}

						b7_2.a(enabled, onEnabledChange as OneArgAction, null, null, false, null, null, composer, 0, 124)
						// The remove handler is keyed on the index rather than the node, because
						// what it captures is the position it removes from.
						val indexChanged = composerImpl.d(index)
						var onRemove = composerImpl.I()
						if(indexChanged || onRemove === emptySlot) {
							onRemove = RemoveAtAction(proxyNodes, index, 3)
							composerImpl.b0(onRemove)
						}

						androidx.compose.material3.e_2.j(onRemove as NoArgAction, null, false, null, null, ScreenComposables.removeNodeIcon, composer, 196608, 30)
						// Closes the first row; the type row that follows is built with the same
						// policy arguments but its own key hash and locals.
						composerImpl.q(true)
						val smallSpacing = 6f
						androidx.compose.foundation.layout.b_2.d(composer, z1_2.c(baseModifier, smallSpacing))
						val typeRowPolicy = t1.b(rowArrangement, verticalAlignment, composer, 48)
						val typeRowKeyHash = composerImpl.P
						val typeRowLocals = composerImpl.m()
						val typeRowModifier = androidx.compose.ui.a_2.c(composer, baseModifier)
						composerImpl.W()
						if(composerImpl.O) {
							composerImpl.l(nodeFactory)
						} else {
							composerImpl.e0()
						}

						androidx.compose.runtime.d_2.U(composer, typeRowPolicy, setMeasurePolicy)
						androidx.compose.runtime.d_2.U(composer, typeRowLocals, setLocals)
						if(composerImpl.O || composerImpl.I() != typeRowKeyHash) {
							androidx.activity.b_2.y(typeRowKeyHash, composerImpl, typeRowKeyHash, setKeyHash)
						}

						androidx.compose.runtime.d_2.U(composer, typeRowModifier, setModifier)
						val nodeType = proxyNode.type.value as String
						val types = OverrideProxyNode.TYPES
						val typeChanged = composerImpl.f(proxyNode)
						var onTypeChange = composerImpl.I()
						if(typeChanged || onTypeChange === emptySlot) {
							onTypeChange = FieldSetterFunction(proxyNode, 2)
							composerImpl.b0(onTypeChange)
						}

						// The dropdown always offers the full OverrideProxyNode.TYPES list,
						// whatever type the node already has.
						OverrideEditorKt.TypeDropdown(nodeType, types, onTypeChange as OneArgAction, rowScope.a(baseModifier, 1.0f, true), composer, 0)
						val toggleChanged = composerImpl.f(proxyNode)
						var onToggle = composerImpl.I()
						if(toggleChanged || onToggle === emptySlot) {
							onToggle = ActionThunk(proxyNode, 4)
							composerImpl.b0(onToggle)
						}

						// The toggle's content comes from ComposeSwitchLambda variant 7 over the
						// same node, wrapped with g_2.b under a fixed key, while the click goes
						// through ActionThunk variant 4.
						androidx.compose.material3.e_2.j(onToggle as NoArgAction, null, false, null, null, androidx.compose.runtime.internal.g_2.b(1728561336, ComposeSwitchLambda(proxyNode, 7), composer), composer, 196608, 30)
						composerImpl.q(true)
						// The group selector below is built only while expanded holds true;
						// collapsed rows reuse key -762356158, the same key as the no-divider arm.
						if(proxyNode.expanded.value as Boolean) {
							composerImpl.S(-743297389)
							androidx.compose.foundation.layout.b_2.d(composer, z1_2.c(baseModifier, smallSpacing))
							// The current name goes through the same L0 and toString step that
							// every other node name gets below, so the self-exclusion compares
							// values in matching form.
							val currentName = kotlin.text.n_2.L0(proxyNode.name.value as String).toString()
							val preparedGroups: Iterable<*> = subscriptionState.preparedProxyGroups
							val preparedNames = ArrayList<Any?>(p_2.b0(preparedGroups))
							for(group in preparedGroups) {
								preparedNames.add((group as PreparedProxyGroupUiState).name)
							}

							// Group names are read fresh from proxyGroups on every pass, so
							// renaming a group changes every expanded node's choices in the same
							// pass.
							val groupNames = ArrayList<Any?>(p_2.b0(proxyGroups))
							val groupIterator = proxyGroups.listIterator()
							while(groupIterator.hasNext()) {
								groupNames.add(kotlin.text.n_2.L0(groupIterator.next().name.value as String).toString())
							}

							// Only names for which v0 returns false are kept, and the prepared
							// group names are not filtered here.
							val nonBlankGroupNames = ArrayList<Any?>()
							for(element in groupNames) {
								if(!kotlin.text.n_2.v0(element as String)) {
									nonBlankGroupNames.add(element)
								}
							}

							// The candidate list is assembled in this order: prepared group names,
							// filtered group names, the subscription's node names, the other node
							// names, and finally the literal DIRECT.
							val withGroups = kotlin.collections.o_2.v0(preparedNames, nonBlankGroupNames)
							val nodeNames = ArrayList<Any?>(p_2.b0(proxyNodes))
							val otherIterator = proxyNodes.listIterator()
							while(otherIterator.hasNext()) {
								nodeNames.add(kotlin.text.n_2.L0(otherIterator.next().name.value as String).toString())
							}

							// Other nodes only; the node being edited cannot point at itself.
							val otherNodeNames = ArrayList<Any?>()
							for(element in nodeNames) {
								val otherName = element as String
								if(!kotlin.text.n_2.v0(otherName) && otherName != currentName) {
									otherNodeNames.add(element)
								}
							}

							// Subscription node names join the list unfiltered, and so does
							// DIRECT; the pass over trimmed below runs L0 and the v0 filter on
							// every element, whatever its source.
							val candidates = kotlin.collections.o_2.w0(kotlin.collections.o_2.v0(kotlin.collections.o_2.v0(withGroups, subscriptionState.concreteProxyNames), otherNodeNames), "DIRECT")
							val trimmed = ArrayList<Any?>(p_2.b0(candidates))
							for(element in candidates) {
								trimmed.add(kotlin.text.n_2.L0(element as String).toString())
							}

							val nonBlank = ArrayList<Any?>()
							for(element in trimmed) {
								if(!kotlin.text.n_2.v0(element as String)) {
									nonBlank.add(element)
								}
							}

							// The final list goes through l0 and is passed with
							// proxyGroupSelections, which the same selector receives for every
							// node.
							OverrideEditorKt.GroupSelector(proxyNode, proxyGroupSelections, kotlin.collections.o_2.l0(nonBlank), composer, 0)
						} else {
							composerImpl.S(-762356158)
						}

						composerImpl.q(false)
						// index is advanced only at the end of the pass, so the divider test and
						// the remove handler both see the zero-based position of this row.
						index = nextIndex
					}

					composerImpl.q(false)
					val addText = com.bumptech.glide.d_2.X(composer, R.string.v2_override_nodes_add)
					// Keyed on h(proxyGroupSelections) only; proxyNodes is captured but not
					// checked, so a changed node list keeps the stored add handler.
					val selectionsChanged = composerImpl.h(proxyGroupSelections)
					var onAdd = composerImpl.I()
					if(selectionsChanged || onAdd === emptySlot) {
						onAdd = ScreenCallbackAction(proxyNodes, 6, proxyGroupSelections, false)
						composerImpl.b0(onAdd)
					}

					// The add button sits after the loop and is emitted even when proxyNodes is
					// empty.
					OverrideEditorKt.AddItemButton(addText, onAdd as NoArgAction, composer, 0)

					return unit
				}
				(composer as o_2).M()

				return unit
			}
			// Forwards the name, backup list and both handlers to BackupSection, with Z(3457) as
			// the final argument and no mask check.
			4 -> {
				val name = this.capture0 as String
				val backupFiles = this.capture1 as List<*>
				val loadFail = this.capture2 as NoArgAction
				val deleteFail = this.capture3 as OneArgAction
				val composer = composerArg as k_2
				BackupSection(name, backupFiles, loadFail, deleteFail, composer, androidx.compose.runtime.d_2.Z(3457))
				return unit
			}
			// Forwards the reminder and its three actions in the order disable, keep enabled and
			// sync.
			5 -> {
				val reminder = capture0 as StartReminder
				val onDisable = capture1 as NoArgAction
				val onKeepEnabled = capture2 as NoArgAction
				val onSync = capture3 as NoArgAction
				val composer = composerArg as k_2
				ScreenComposables.StartReminderDialog(reminder, onDisable, onKeepEnabled, onSync, composer, androidx.compose.runtime.d_2.Z(1))
				return unit
			}
			6 -> {
				val network = capture0 as VnetNetwork
				val onPeerChange = capture1 as OneArgAction
				val peer = capture2 as VnetPeer
				val dialogState = capture3 as c1_2<*>
				val composer = composerArg as k_2
				val changed = changedArg as Int
				if((changed and 0x3) != 2 || !(composer as o_2).z()) {
					val composerImpl = composer as o_2
					// The click handler is rebuilt when f reports a change for network,
					// onPeerChange or peer; dialogState is captured but is not part of this check.
					val inputsChanged = composerImpl.f(network) or composerImpl.f(onPeerChange) or composerImpl.f(peer)
					var onClick = composerImpl.I()
					if(inputsChanged || onClick === emptySlot) {
						val action = ScreenActionLambda(network, dialogState, onPeerChange, peer, 2)
						composerImpl.b0(action)
						onClick = action
					}

					// The button's content comes from the shared peerButtonContent value, so only
					// the click behaviour differs between peers.
					androidx.compose.material3.e_2.n(onClick as NoArgAction, null, false, null, null, null, null, null, null, ScreenComposables.peerButtonContent, composerImpl, 805306368, 510)

					return unit
				}

				(composer as o_2).M()
				return unit
			}
			7 -> {
				@Suppress("UNCHECKED_CAST")
				val nameState = capture0 as c1_2<String>
				val settings = capture1 as VnetSettings
				@Suppress("UNCHECKED_CAST")
				val portsState = capture2 as c1_2<String>
				val onSettingsChange = capture3 as OneArgAction
				val composer = composerArg as k_2
				val changed = changedArg as Int
				// Lays out the name field, then a row holding a weighted text column beside the
				// allow-all switch, then the ports field, then the save button row.
				if((changed and 0x3) != 2 || !(composer as o_2).z()) {
					// result starts as unit and is what this branch returns once the layout is
					// built.
					var result: Any? = unit
					val nameValue = nameState.value as String
					val fillWidth = z1_2.a
					val composerImpl = composer as o_2
					val nameChanged = composerImpl.f(nameState)
					var onNameChange = composerImpl.I()
					if(nameChanged || onNameChange === emptySlot) {
						onNameChange = StringStateSetter(nameState, 1)
						composerImpl.b0(onNameChange)
					}

					// The name field writes through StringStateSetter variant 1 into nameState, so
					// typed text stays in that state until saved.
					z4_2.b(nameValue, onNameChange as OneArgAction, fillWidth, false, false, null, ScreenComposables.settingsNameLabel, null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composerImpl, 1573248, 12582912, 0, 8257464)
					val spacing = 8f
					androidx.compose.foundation.layout.b_2.d(composerImpl, z1_2.c(baseModifier, spacing))
					val verticalAlignment = androidx.compose.ui.b_2.k
					val rowPolicy = t1.b(androidx.compose.foundation.layout.k_2.a, verticalAlignment, composerImpl, 48)
					val rowKeyHash = composerImpl.P
					val rowLocals = composerImpl.m()
					val rowModifier = androidx.compose.ui.a_2.c(composerImpl, fillWidth)
					val nodeFactory = androidx.compose.ui.node.g_2.b
					composerImpl.W()
					if(composerImpl.O) {
						composerImpl.l(nodeFactory)
					} else {
						composerImpl.e0()
					}

					val setMeasurePolicy = androidx.compose.ui.node.g_2.f
					androidx.compose.runtime.d_2.U(composerImpl, rowPolicy, setMeasurePolicy)
					val setLocals = androidx.compose.ui.node.g_2.e
					androidx.compose.runtime.d_2.U(composerImpl, rowLocals, setLocals)
					val setKeyHash = androidx.compose.ui.node.g_2.g
					if(composerImpl.O || composerImpl.I() != rowKeyHash) {
						androidx.activity.b_2.y(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
					}

					val setModifier = androidx.compose.ui.node.g_2.d
					androidx.compose.runtime.d_2.U(composerImpl, rowModifier, setModifier)
					if(1.0f > 0.0) {
						// Weight 1.0f is not above Float.MAX_VALUE, so 1.0f is passed as is and
						// the text column fills the space the switch leaves.
						val weightElement = LayoutWeightElement(if(!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE, true)
						val columnPolicy = androidx.compose.foundation.layout.s.a(androidx.compose.foundation.layout.k_2.c, androidx.compose.ui.b_2.m, composerImpl, 0)
						val columnKeyHash = composerImpl.P
						val columnLocals = composerImpl.m()
						val columnModifier = androidx.compose.ui.a_2.c(composerImpl, weightElement)
						composerImpl.W()
						if(composerImpl.O) {
							composerImpl.l(nodeFactory)
						} else {
							composerImpl.e0()
						}

						androidx.compose.runtime.d_2.U(composerImpl, columnPolicy, setMeasurePolicy)
						androidx.compose.runtime.d_2.U(composerImpl, columnLocals, setLocals)
						if(composerImpl.O || composerImpl.I() != columnKeyHash) {
							androidx.activity.b_2.y(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
						}

						androidx.compose.runtime.d_2.U(composerImpl, columnModifier, setModifier)
						// The title uses size 14 and the hint below uses 12, and the hint's colour
						// comes from the s field of the p0_2 read through k(r0_2.a).
						r7_2.b(com.bumptech.glide.d_2.X(composerImpl, R.string.v2_vnet_allow_all), null, 0L, com.google.firebase.b_2.y(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3072, 0, 131062)
						val hintText = com.bumptech.glide.d_2.X(composerImpl, R.string.v2_vnet_allow_all_hint)
						val hintSize = com.google.firebase.b_2.y(12)
						r7_2.b(hintText, null, (composerImpl.k(r0_2.a) as p0_2).s, hintSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3072, 0, 131058)
						composerImpl.q(true)
						val allowAllPorts = settings.allowAllPorts
						// Keyed on onSettingsChange alone; the forwarder, variant 14, receives the
						// new switch value and hands it to onSettingsChange.
						val settingsChanged = composerImpl.f(onSettingsChange)
						var onAllowAllChange = composerImpl.I()
						if(settingsChanged || onAllowAllChange === emptySlot) {
							onAllowAllChange = SingleArgForwarder(onSettingsChange, 14)
							composerImpl.b0(onAllowAllChange)
						}

						b7_2.a(allowAllPorts, onAllowAllChange as OneArgAction, null, null, false, null, null, composerImpl, 0, 124)
						composerImpl.q(true)
						androidx.compose.foundation.layout.b_2.d(composerImpl, z1_2.c(baseModifier, spacing))
						val portsValue = portsState.value as String
						// When allowAllPorts is true, the ports field gets false as its fourth
						// argument and true otherwise, so the two inputs are tied together.
						val legalPorts = !settings.allowAllPorts
						val portsChanged = composerImpl.f(portsState)
						var onPortsChange = composerImpl.I()
						if(portsChanged || onPortsChange === emptySlot) {
							onPortsChange = StringStateSetter(portsState, 0)
							composerImpl.b0(onPortsChange)
						}

						// Edits go through StringStateSetter variant 0 into portsState and reach
						// the settings only when save runs.
						z4_2.b(portsValue, onPortsChange as OneArgAction, fillWidth, legalPorts, false, null, ScreenComposables.portsLabel, ScreenComposables.portsPlaceholder, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composerImpl, 14156160, 12582912, 0, 8257328)
						// This row uses arrangement k_2.b and alignment b_2.j, unlike the k_2.a
						// and b_2.k pair of the row above, with 6 as its flags.
						val buttonRowPolicy = t1.b(androidx.compose.foundation.layout.k_2.b, androidx.compose.ui.b_2.j, composerImpl, 6)
						val buttonRowKeyHash = composerImpl.P
						val buttonRowLocals = composerImpl.m()
						val buttonRowModifier = androidx.compose.ui.a_2.c(composerImpl, fillWidth)
						composerImpl.W()
						if(composerImpl.O) {
							composerImpl.l(nodeFactory)
						} else {
							composerImpl.e0()
						}

						androidx.compose.runtime.d_2.U(composerImpl, buttonRowPolicy, setMeasurePolicy)
						androidx.compose.runtime.d_2.U(composerImpl, buttonRowLocals, setLocals)
						if(composerImpl.O || composerImpl.I() != buttonRowKeyHash) {
							androidx.activity.b_2.y(buttonRowKeyHash, composerImpl, buttonRowKeyHash, setKeyHash)
						}

						androidx.compose.runtime.d_2.U(composerImpl, buttonRowModifier, setModifier)
						// The save handler is rebuilt when f reports a change for portsState,
						// onSettingsChange or nameState; settings itself is not checked.
						val saveInputsChanged = composerImpl.f(portsState) or composerImpl.f(onSettingsChange) or composerImpl.f(nameState)
						var onSave = composerImpl.I()
						if(saveInputsChanged || onSave === emptySlot) {
							onSave = BlockAction(onSettingsChange, portsState, nameState)
							composerImpl.b0(onSave)
						}

						// BlockAction receives onSettingsChange with both text states, so saving
						// reads the name and ports text as they stand at click time.
						androidx.compose.material3.e_2.n(onSave as NoArgAction, null, false, null, null, null, null, null, null, ScreenComposables.saveButtonContent, composerImpl, 805306368, 510)
						composerImpl.q(true)
					} else {
						AppLogger.fail(NameFormatter.concat("invalid weight ", 1.0f, "; must be greater than zero"))
						result = null
					}

					// Returning here skips the final M() call, which runs only when the mask test
					// chose to skip.
					return result
				}

				(composer as o_2).M()
				return unit
			}

			else -> {
				// Reached for every switchIndex outside 0 to 7, so a mistyped index still shows
				// this screen as long as the casts succeed.
				val state = capture0 as MainUiState
				val surfState = capture1 as NinjaV2SurfState
				val onAction = capture2 as OneArgAction
				val onBack = capture3 as NoArgAction
				val composer = composerArg as k_2
				// Forwards the state, surf state and both callbacks to ClashScreen with Z(73) and
				// never reads changedArg.
				ClashScreenKt.ClashScreen(state, surfState, onAction, onBack, composer, androidx.compose.runtime.d_2.Z(73))

				return unit
			}
		}
	}
}
