/*
 * Describes one career entry with an id, a parent p_id, a position, a level and a count, and is
 * Serializable directly rather than through BaseVo. Equality and hashing look only at id, p_id and
 * position, so num and level can change without affecting lookups in hash-based collections.
 */
package com.solretix.carjob.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CareerVo implements Serializable {
	private String id;
	private String p_id;
	/**
	 * fastjson reads and writes this field under the JSON key profession, not position.
	 */
	@JSONField(name = "profession")
	private String position;
	private String level;
	private int num;

	public void setNum(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getP_id() {
		return p_id;
	}

	public void setP_id(String p_id) {
		this.p_id = p_id;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	/**
	 * Combines id, p_id and position with the multiply-by-31 scheme, with a null field adding 0,
	 * so objects that equals accepts always hash alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((p_id == null) ? 0 : p_id.hashCode());
		result = prime * result + ((position == null) ? 0 : position.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing getClass means an instance of a subclass never equals a plain CareerVo.
		if (getClass() != obj.getClass())
			return false;
		CareerVo other = (CareerVo) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (p_id == null) {
			if (other.p_id != null)
				return false;
		} else if (!p_id.equals(other.p_id))
			return false;
		if (position == null) {
			if (other.position != null)
				return false;
		} else if (!position.equals(other.position))
			return false;
		return true;
	}

}
