// Hooks the app calls on its policy pages to fill in names and notices.
function fill(cls, text) {
  var nodes = document.getElementsByClassName(cls);
  for (var i = 0; i < nodes.length; i++) { nodes[i].textContent = text; }
}
function setCompany(name) { fill("company", name); }
function textModify(appName) { fill("app-name", appName); }
function setVipContent(content) { fill("vip-content", content); }
function setNotice(notice) { fill("notice", notice); }
function setQQ(qq) { fill("qq", qq); }
