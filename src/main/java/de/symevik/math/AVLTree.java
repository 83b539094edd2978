/*
 * A key-value map kept as a self-balancing AVL tree. put walks down from the root, records each
 * visited vertex together with its comparison result, then walks that path back up to adjust
 * balances. At the first vertex whose balance reaches ±2 it applies a single or double rotation
 * and hooks the new subtree root onto the recorded parent. get follows the same comparison
 * direction, and toString lists vertices in preorder with their depth.
 */
package de.symevik.math;

import java.util.ArrayList;
import java.util.LinkedList;

public class AVLTree<K extends Comparable<K>, V> {

	/**
	 * A root with a null key stands for the empty tree. The first put fills it in place, and later
	 * rotations may replace root.
	 */
	Vertex root = new Vertex(null, null);
	int height = 0;

	/**
	 * Lifts the left son above mother and returns it. Balances are not touched here; put sets them
	 * before rotating.
	 */
	private Vertex rightRot(Vertex mother){
		Vertex result = mother.lSon;
		mother.lSon = result.rSon;
		result.rSon = mother;
		return result;
	}

	private Vertex leftRot(Vertex mother){
		Vertex result = mother.rSon;
		mother.rSon = result.lSon;
		result.lSon = mother;
		return result;
	}

	/**
	 * A key greater than a vertex's key goes to its left, and a smaller one to its right; get uses
	 * the same rule. The method returns the replaced value, or null for a new key.
	 */
	public V put(K key, V value) {
		Vertex pointer = root;
		V oldVal = null;
		if(pointer.key != null){
			// Each entry pairs the comparison result with the vertex, so the repair pass knows
			// which side grew and which side of the parent to relink.
			ArrayList<HelperEntry<Integer, Vertex>> handleBalance = new ArrayList<HelperEntry<Integer,Vertex>>();
			while(true){
				int comp = pointer.key.compareTo(key);
				handleBalance.add(new HelperEntry<Integer, Vertex>(comp, pointer));
				if(comp < 0){
					if(pointer.lSon != null){
						pointer = pointer.lSon;
						continue;
					}else {
						pointer.lSon = new Vertex(key, value);
						break;
					}
				}else if(comp == 0){ //key is identical
					oldVal = pointer.value;
					pointer.value = value;
					break;
				}else {
					if(pointer.rSon != null){
						pointer = pointer.rSon;
						continue;
					}else {
						pointer.rSon = new Vertex(key, value);
						break;
					}
				}
			}

			//repairs the structure
			boolean lastHeightChanged = true;
			Vertex v = null;
			int i=handleBalance.size()-1;
			// Balance is the right height minus the left height, so a left insertion decrements
			// it. The climb goes on only while the subtree grew. For example, a vertex at +1 that
			// gets a left insertion drops to 0, its height is unchanged, and the loop stops.
			for(i=handleBalance.size()-1;i>=0;i--){
				if(lastHeightChanged){
					lastHeightChanged = false;
					HelperEntry<Integer, Vertex> entry = handleBalance.get(i);
					if(entry.key < 0){
						entry.value.balance--;
						if(entry.value.balance < 0)
							lastHeightChanged = true;
					}else if(entry.key > 0){
						entry.value.balance++;
						if(entry.value.balance > 0)
							lastHeightChanged = true;
					}else {
						//key is identical
						break;
					}
					// Only the lowest vertex that reaches ±2 is rotated. Once it is rotated, its
					// subtree is back to its old height, so the vertices above need no change.
					if(v == null && Math.abs(entry.value.balance) > 1){
						v = entry.value;
						// stop here, with i at the mother of v (-1 for the root)
						i--;
						break;
					}
					if(!lastHeightChanged)
						break;
				}
			}
			if(v == null)
				return oldVal;
			Vertex result;
			if(v.balance > 1){
				// Right son leaning left means a right-left case, so a double rotation is needed.
				// The new balances depend on the grandson's old balance. For example, a grandson
				// at +1 leaves v at -1 and the right son at 0.
				if(v.rSon.balance == -1){
					if(v.rSon.lSon.balance == 0){
						v.balance = 0;
						v.rSon.balance = 0;
					}else if(v.rSon.lSon.balance == 1){
						v.balance = -1;
						v.rSon.balance = 0;
					}else {
						v.balance = 0;
						v.rSon.balance = 1;
					}
					v.rSon.lSon.balance = 0;
					v.rSon = rightRot(v.rSon);
					result  = leftRot(v);
				}else if(v.rSon.balance == 0){
					v.balance = 1;
					v.rSon.balance = -1;
					result = leftRot(v);
				}else if(v.rSon.balance == 1){
					v.balance = 0;
					v.rSon.balance = 0;
					result = leftRot(v);
				}else {
					throw new RuntimeException("There is an error in the algorithm!? v.rSon.balance:"+v.rSon.balance+". Should be 0 or 1");
				}
			}else if(v.balance < -1){
				if(v.lSon.balance == 1){
					if(v.lSon.rSon.balance == 0){
						v.balance = 0;
						v.lSon.balance = 0;
					}else if(v.lSon.rSon.balance == 1){
						v.balance = 0;
						v.lSon.balance = -1;
					}else {
						v.balance = 1;
						v.lSon.balance = 0;
					}
					v.lSon.rSon.balance = 0;
					v.lSon = leftRot(v.lSon);
					result = rightRot(v);
				}else if(v.lSon.balance == 0){
					v.balance = -1;
					v.lSon.balance = 1;
					result = rightRot(v);
				}else if(v.lSon.balance == -1){
					v.balance = 0;
					v.lSon.balance = 0;
					result = rightRot(v);
				}else {
					throw new RuntimeException("There is an error in the algorithm!? v.lSon.balance:"+v.lSon.balance+". Should be 0 or -1");
				}
			}else{
				result = v;
			}

			// i now indexes the parent of v; -1 means v was the root.
			if(i>-1){
				HelperEntry<Integer, Vertex> motherOfUnbalanced = handleBalance.get(i);
				if(motherOfUnbalanced.key < 0){
					motherOfUnbalanced.value.lSon = result;
				}else{
					motherOfUnbalanced.value.rSon = result;
				}
			}else{
				root = result;
			}
			return oldVal;
		}else {
			pointer.key = key;
			pointer.value = value;
			return oldVal;
		}
	}

	/**
	 * Returns null both for a missing key and for a key stored with a null value.
	 */
	public V get(K key){
		Vertex pointer = root;
		V result = null;
		while(pointer != null){
			//empty tree
			if(pointer.key == null)
				break;
			int comp = pointer.key.compareTo(key);
			if(comp < 0){
				pointer = pointer.lSon;
			}else if(comp == 0){
				result = pointer.value;
				break;
			}else {
				pointer = pointer.rSon;
			}
		}
		return result;
	}

	/**
	 * Preorder walk with an explicit stack. Each pushed right son keeps the stage (depth, with the
	 * root at 1) it must be printed with.
	 */
	public String toString() {
		Vertex pointer = root;
		int stage = 1;
		StringBuilder sb = new StringBuilder();
		LinkedList<HelperEntry<Integer,Vertex>> ll = new LinkedList<HelperEntry<Integer,Vertex>>();
		while(pointer != null){
			sb.append(pointer.toStringBuilder());
			sb.append("\t stage:");
			sb.append(stage);
			sb.append("\n");
			if(pointer.lSon!=null){
				stage++;
				if(pointer.rSon != null)
					ll.push(new HelperEntry<Integer, Vertex>(stage, pointer.rSon));
				pointer = pointer.lSon;
				continue;
			}
			if(pointer.rSon != null){
				stage++;
				pointer = pointer.rSon;
				continue;
			}
			if(ll.isEmpty())
				break;
			// peek takes the vertex and pop takes its stored stage, removing the entry.
			pointer = ll.peek().value;
			stage = ll.pop().key;
		}
		return sb.toString();
	}

	class Vertex {
		Vertex lSon;
		Vertex rSon;
		V value;
		K key;
		/**
		 * Right subtree height minus left subtree height; in a valid tree it is -1, 0 or 1.
		 */
		int balance;
		public Vertex(K key, V value) {
			this.key = key;
			this.value = value;
			this.balance = 0;
		}
		public String toString(){
			return toStringBuilder().toString();
		}
		public StringBuilder toStringBuilder(){
			StringBuilder sb = new StringBuilder();
			sb.append("key:");
			sb.append(key);
			sb.append("\t");
			sb.append(" value:");
			sb.append(value);
			sb.append("\t");
			sb.append(" balance:");
			sb.append(balance);
			return sb;
		}
	}

	/**
	 * A plain pair used for the put path and for the toString stack.
	 */
	class HelperEntry <K,V> {
		K key;
		V value;
		public HelperEntry(K in, V val){
			this.key = in;
			this.value = val;
		}
	}
}
